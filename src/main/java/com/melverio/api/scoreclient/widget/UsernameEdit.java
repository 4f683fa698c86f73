package com.melverio.api.scoreclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.melverio.api.scoreclient.ui.ScoreClientManager;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;

/**
 * Field for the player's name, filled with the name kept so far; it saves scores under that name.
 */
public class UsernameEdit extends EditText {

    /**
     * Shared by every field; set it before showHint(true) runs.
     */
    private static String inputHint = null;

    private final ScoreClientManager manager;

    public UsernameEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same manager the score screens use, because init keeps one per process.
        manager = ScoreClientManagerSingleton.init(context);
        // Shows the kept name, or nothing when no name is kept.
        setText(manager.getPlayerName());
    }

    public static void setInputHint(String hint) {
        inputHint = hint;
    }

    public void showHint(boolean show) {
        setHint(show ? inputHint : null);
    }

    public void saveScore(int score, int mode) {
        // Saves under the kept name, not the text currently in the field.
        manager.saveLocalScore(mode, manager.getPlayerName(), score);
    }

    /**
     * An empty name is refused; any other becomes the player's name and that of the score saved
     * last.
     */
    public boolean changeUserName(String name) {
        // A name of only whitespace counts as empty.
        if (name == null || name.trim().length() == 0) {
            return false;
        }
        // Stored as given, without trimming.
        manager.setPlayerName(name);
        // Renames the last saved score, in whichever mode it was saved.
        manager.renameLastScore(name);
        return true;
    }
}

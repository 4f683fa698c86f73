package com.melverio.api.scoreclient.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.melverio.api.scoreclient.AdInScore;
import com.melverio.api.scoreclient.R;
import com.melverio.api.scoreclient.widget.UsernameEdit;

/**
 * Opens the high-score screen and submits scores under the player's name.
 */
public class HighScoresHelper {

    /**
     * The activity's onCreateDialog must return createInputNameDialog for this id; submitHighScore
     * shows it through showDialog.
     */
    public static final int DIALOG_INPUT_NAME = 1111;

    static final String EXTRA_MODE = "mode";
    static final String EXTRA_AD = "ad";

    /**
     * Holds the listener of the latest submit that needed a name; an earlier one is replaced. It
     * is static, so it outlives the activity that set it.
     */
    private static OnSubmitListener pending = null;

    /**
     * local is not read; the screen always shows the local list.
     */
    public static void showHighScores(Activity activity, AdInScore adInScore, int mode, boolean local) {
        Intent intent = new Intent(activity, HighScoresActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_AD, adInScore);
        activity.startActivity(intent);
    }

    /**
     * Hands the name in the screen's username_edit, or the one kept, to the listener; with neither
     * it asks for one in dialog 1111.
     */
    public static void submitHighScore(Activity activity, AdInScore adInScore, int mode, int score,
            OnSubmitListener listener) {
        String name = ScoreClientManagerSingleton.init(activity).getPlayerName();
        // A name field on the screen wins over the kept name, even when the field is empty.
        View edit = activity.findViewById(R.id.username_edit);
        if (edit instanceof UsernameEdit) {
            name = ((UsernameEdit) edit).getText().toString().trim();
        }
        // Empty after trim counts as no name: the dialog asks for one instead of submitting.
        if (name.length() == 0) {
            pending = listener;
            activity.showDialog(DIALOG_INPUT_NAME);
        } else {
            listener.OnSubmit(name);
        }
    }

    /**
     * The name dialog: its button refuses an empty name and hands any other to the submitting
     * listener.
     */
    public static Dialog createInputNameDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView on the next line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_name);
        // The field starts out holding the kept name, set in its constructor.
        final UsernameEdit edit = (UsernameEdit) dialog.findViewById(R.id.username_edit);
        // Shows the hint passed to UsernameEdit.setInputHint, or none if it was never set.
        edit.showHint(true);
        dialog.findViewById(R.id.dialog_submit_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String name = edit.getText().toString().trim();
                // An empty name keeps the dialog open and reaches no listener.
                if (name.length() > 0) {
                    dialog.dismiss();
                    // pending is not cleared here, so a later submit through this dialog reaches
                    // the same listener.
                    if (pending != null) {
                        pending.OnSubmit(name);
                    }
                }
            }
        });
        return dialog;
    }
}

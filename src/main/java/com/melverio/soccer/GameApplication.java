/*
 * Configures the shared score client once at process start: one mode titled Soccer, a local list
 * of 15 scores, a light blue and white theme, and the username field's hint text. getModeDesc
 * builds its label from the same title array.
 */
package com.melverio.soccer;

import android.app.Application;
import android.graphics.Color;

import com.melverio.api.scoreclient.ui.ScoreClientManager;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.api.scoreclient.ui.Theme;
import com.melverio.api.scoreclient.widget.UsernameEdit;

public class GameApplication extends Application {

    public static final String SHARE_FILE = "share.jpg";

    public static final String[] _modeTitles = { "Soccer" };

    @Override
    public void onCreate() {

        super.onCreate();
        //initialize score client manager
        ScoreClientManager manager = ScoreClientManagerSingleton.init(this);
        manager.setModes(_modeTitles);
        manager.setLocalScoreListSize(15);
        int bgColor = Color.rgb(91,192,251);
        int edgeColor = Color.rgb(255,255,255);
        Theme theme = new Theme(bgColor, edgeColor);
        manager.setTheme(theme);

        UsernameEdit.setInputHint("Tap to input");
    }

    public static String getModeDesc() {
        return _modeTitles[0] + " Mode";
    }
}

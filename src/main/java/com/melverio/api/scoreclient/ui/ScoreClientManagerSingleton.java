/*
 * Creates the one ScoreClientManager on first call, on the application context so no passed
 * activity is kept, and returns the same one afterwards; synchronized against creating two.
 */
package com.melverio.api.scoreclient.ui;

import android.content.Context;

/**
 * Holds the one ScoreClientManager of the process.
 */
public class ScoreClientManagerSingleton {

    private static ScoreClientManager manager = null;

    public static synchronized ScoreClientManager init(Context context) {
        if (manager == null) {
            manager = new ScoreClientManager(context.getApplicationContext());
        }
        return manager;
    }
}

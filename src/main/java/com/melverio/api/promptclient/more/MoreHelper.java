/*
 * Starts MoreGamesActivity with the ad serialized into the intent under EXTRA_AD, the key that
 * screen reads back.
 */
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the more-games screen.
 */
public class MoreHelper {

    static final String EXTRA_AD = "ad";

    public static void showMoreGames(Activity activity, AdInMore ad) {
        Intent intent = new Intent(activity, MoreGamesActivity.class);
        intent.putExtra(EXTRA_AD, ad);
        activity.startActivity(intent);
    }
}

/*
 * Shows a rate dialog until the player has rated once, with optional share and cancel buttons. The
 * rated flag lives in a static field that fetch loads from SharedPreferences, and show checks only
 * that field. Call fetch first, or a player who rated earlier still sees the prompt. The rate
 * button stores the flag and opens the store page, share hands its arguments to ShareUtil, and
 * cancel only dismisses.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melverio.api.promptclient.R;
import com.melverio.api.promptclient.util.ShareMsgType;
import com.melverio.api.promptclient.util.ShareUtil;

/**
 * The rate prompt: shown until the player has rated the app once.
 */
public class PromptUtil {

    private static final String PREFS = "promptclient";
    private static final String RATED = "rated";

    /**
     * Static, so it lasts for the process; false until fetch reads true or the rate button is
     * pressed.
     */
    private static boolean rated = false;

    /**
     * Reads whether the player has rated already.
     */
    public static void fetch(Activity activity) {
        rated = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(RATED, false);
    }

    public static void show(final Activity activity, boolean withShare, final ShareMsgType type,
            final String value, final String modeDesc, final String image) {
        if (rated) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.app_name);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.findViewById(R.id.dialog_rate_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rated = true;
                // commit writes synchronously, so the flag is on disk before the store app takes
                // over.
                activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(RATED, true).commit();
                dialog.dismiss();
                // The market scheme opens the store page for this app's own package id; the flag
                // is already saved by this point.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            }
        });
        View share = dialog.findViewById(R.id.dialog_share_btn);
        // GONE rather than INVISIBLE, so a hidden share button takes no room; its listener is
        // attached either way.
        share.setVisibility(withShare ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                ShareUtil.share(activity, value, modeDesc, type, image);
            }
        });
        dialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

/*
 * Each share method turns a string resource into the message text and passes it to send. send
 * wraps a plain-text ACTION_SEND intent in the system chooser with a null title. The score variant
 * fills share_content_score_mode with value and then modeDesc.
 */
package com.melverio.api.promptclient.util;

import android.app.Activity;
import android.content.Intent;

import com.melverio.api.promptclient.R;

/**
 * Shares a text through the system's chooser. The image is not attached: every caller gives
 * null.
 */
public class ShareUtil {

    public static void share(Activity activity, String image) {
        send(activity, activity.getString(R.string.share_content));
    }

    public static void share(Activity activity, String value, String modeDesc, ShareMsgType type, String image) {
        send(activity, activity.getString(R.string.share_content_score_mode, value, modeDesc));
    }

    private static void send(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}

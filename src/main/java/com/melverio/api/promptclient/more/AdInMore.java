package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.widget.LinearLayout;

import java.io.Serializable;

/**
 * Puts an ad on the more-games screen; it travels to that screen in the intent.
 */
public interface AdInMore extends Serializable {
    /**
     * Called once from onCreate, after the title is already in parent.
     */
    public void showAdInMore(Activity activity, LinearLayout parent);
}

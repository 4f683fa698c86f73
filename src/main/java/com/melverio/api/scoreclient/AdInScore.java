package com.melverio.api.scoreclient;

import android.app.Activity;
import android.widget.LinearLayout;

import java.io.Serializable;

/**
 * Puts an ad on the high-score screen; it travels to that screen in the intent.
 */
public interface AdInScore extends Serializable {
    /**
     * Called once from onCreate, after the list is set; parent is the screen's ad_layout.
     */
    public void showAdInScore(Activity activity, LinearLayout parent);
}

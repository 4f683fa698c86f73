/*
 * Builds the more-games screen in code: a vertical, horizontally centred layout with a title on
 * top is set as the content, and only then is the ad from the intent, if any, given that layout to
 * fill. The ad arrives as a serialized AdInMore that MoreHelper put under the same extra key.
 */
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.api.promptclient.R;

/**
 * The more-games screen: its title and the ad it was handed.
 */
public class MoreGamesActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, since a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(this);
        title.setText(R.string.more_games);
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        setContentView(layout);

        AdInMore ad = (AdInMore) getIntent().getSerializableExtra(MoreHelper.EXTRA_AD);
        if (ad != null) {
            ad.showAdInMore(this, layout);
        }
    }
}

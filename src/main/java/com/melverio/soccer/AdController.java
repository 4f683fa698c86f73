/*
 * Places and loads banner ads for the more-games and high-score screens, and for activities that
 * already hold an ad view. One shared instance serves both callback interfaces, and every path
 * ends in the same request setup with the fixed unit id and keyword set.
 */
package com.melverio.soccer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.melverio.api.promptclient.more.AdInMore;
import com.melverio.api.scoreclient.AdInScore;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public class AdController implements AdInMore, AdInScore {

    private static final long serialVersionUID = 1L;

    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    /**
     * Filled once when the class loads; every request passes this same set.
     */
    public static final Set<String> KEYWORDS = new HashSet<String>();
    static {
        KEYWORDS.add("sport");
    }

    public static final AdController INSTANCE = new AdController();

    public void showAdInMore(Activity activity, LinearLayout parent) {
        showAdInLayout(activity, parent);
    }

    public void showAdInScore(Activity activity, LinearLayout parent) {
        showAdInLayout(activity, parent);
    }


    private void showAdInLayout(Activity activity, LinearLayout parent) {
        // Creates a new banner on each call, so calling twice for one parent adds a second ad to
        // it.
        AdView adView = new AdView(activity, AdSize.BANNER, AD_UNIT_ID);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        parent.setGravity(Gravity.CENTER_HORIZONTAL);
        parent.addView(adView, params);

        loadAd(adView);
    }

    /**
     * Expects the activity's layout to hold an AdView with id ad_area; the cast fails if that view
     * is another type.
     */
    public static void loadAd(Activity activity) {
        AdView adView = (AdView) activity.findViewById(R.id.ad_area);
        loadAd(adView);
    }

    private static void loadAd(AdView adView) {
        adView.setVisibility(View.VISIBLE);
        AdRequest request = new AdRequest();
        // Requests live ads rather than test ads.
        request.setTesting(false);
        request.setKeywords(KEYWORDS);
        adView.loadAd(request);
    }

}

// Stand-in for the ad SDK's AdView: the ad service is not rebuilt here. It fetches no ad and
// shows a plain grey banner once a request is loaded.
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner view, inflated from a layout or built in code.
 */
public class AdView extends View {

    private AdSize size = AdSize.BANNER;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        this.size = size;
    }

    /**
     * Unlike the SDK, this fetches no ad and only turns the view grey.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(size.getWidth() * density), widthMeasureSpec),
                resolveSize(Math.round(size.getHeight() * density), heightMeasureSpec));
    }
}

// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, an ad service): a plain
// stand-in that shows nothing and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner ad view for layouts; no ad is ever loaded, so it stays GONE and takes no space.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
    }
}

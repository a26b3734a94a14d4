// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, an ad service): a plain
// stand-in that shows nothing and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Ads set-up; there is no ad service here, so initializing does nothing.
 */
public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}

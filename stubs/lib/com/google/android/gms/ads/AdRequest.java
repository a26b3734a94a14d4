// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, an ad service): a plain
// stand-in that shows nothing and loads nothing.
package com.google.android.gms.ads;

/**
 * An ad request; it is never sent anywhere.
 */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds an AdRequest; test devices are accepted and ignored. */
    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

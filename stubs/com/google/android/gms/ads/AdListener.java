package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener, which is not served here: the callbacks the app
 * overrides, never called since the stand-in AdView loads no ad.
 */
public abstract class AdListener {

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}

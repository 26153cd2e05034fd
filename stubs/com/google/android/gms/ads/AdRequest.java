package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request, which is not served here. Only the members the app
 * calls.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

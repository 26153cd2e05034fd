package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner, which is not served here: an empty view that shows
 * no ad. Only the members the app calls.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * This is empty here; the real AdView requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}

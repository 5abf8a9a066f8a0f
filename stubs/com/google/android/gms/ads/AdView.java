package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner, which is not served here: a plain strip that layouts
 * can hold. It loads no ad and calls no network.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * The body is empty here, whereas the Google Mobile Ads AdView requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}

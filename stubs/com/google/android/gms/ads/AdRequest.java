package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request: an empty request, built as the app builds it.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK, which is not
 * served here: only the members this app uses.
 */
package com.google.android.gms.ads;

/**
 * An ad request. It carries no targeting; every load answers "no fill".
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    /**
     * The SDK-internal form of the request (zza() in the SDK) that the interstitial load hands to
     * its loader. In this stand-in the request is its own internal form.
     */
    public AdRequest a() {
        return this;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

/*
 * Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK, which is not
 * served here: only the members this app uses.
 */
package com.google.android.gms.ads;

/**
 * Receives the events of a banner. Every method does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

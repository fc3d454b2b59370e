/*
 * Stand-in for com.google.android.gms.ads.AdLoadCallback of the Google Mobile Ads SDK, which is
 * not served here: only the members this app uses.
 */
package com.google.android.gms.ads;

/**
 * Receives the result of a full-screen ad load: the ad, or the error.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

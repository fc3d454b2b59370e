/*
 * Stand-in for com.google.android.gms.ads.FullScreenContentCallback of the Google Mobile Ads SDK,
 * which is not served here: only the members this app uses.
 */
package com.google.android.gms.ads;

/**
 * Receives the events of a full-screen ad being shown. Every method does nothing unless
 * overridden.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

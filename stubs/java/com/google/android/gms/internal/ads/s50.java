/*
 * Stand-in for com.google.android.gms.internal.ads.s50, the Google Mobile Ads SDK's internal
 * interstitial loader (under its minified name), which is not served here: only the members that
 * app.ads.AdLoadTask uses.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads one interstitial for an ad unit. Every load answers "no fill" on the main thread.
 */
public final class s50 {

    public s50(Context context, String adUnitId) {
    }

    public final void e(AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdFailedToLoad(new LoadAdError(
                        AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN)));
    }
}

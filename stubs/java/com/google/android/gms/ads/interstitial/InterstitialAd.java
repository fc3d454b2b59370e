/*
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads SDK,
 * which is not served here: only the members this app uses.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdLoadListener;
import app.ads.AdLoadTask;

/**
 * A full-screen ad. The stand-in never makes one: its load answers "no fill".
 */
public abstract class InterstitialAd {

    /**
     * Runs the app's copy of the SDK's load body, {@link AdLoadTask}, whose loader answers the
     * callback.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AdLoadListener loadCallback) {
        new AdLoadTask(context, adUnitId, adRequest, loadCallback).run();
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}

/*
 * Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK, which is not
 * served here: only the members this app uses.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Start-up of the SDK. There is nothing to set up; the listener is told on the main thread.
 */
public class MobileAds {

    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK starts its adapters first; here the listener is simply posted, with an empty
        // status.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() { }));
    }
}

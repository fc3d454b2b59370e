/*
 * Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK, which is not served
 * here: only the members this app and its layouts use.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner view that shows nothing: every load answers "no fill" to the listener, posted to the
 * main thread as the SDK does. The view's visibility stays as the app sets it.
 */
public final class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // The SDK fetches a banner and calls onAdLoaded on success; this stub always reports no
        // fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(
                        AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN));
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}

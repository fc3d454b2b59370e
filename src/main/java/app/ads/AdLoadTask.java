/*
 * Holds the context, ad unit id, request and callback of one interstitial load so the load can run
 * as a Runnable. run() passes them to an s50 and its e method, and on IllegalStateException hands
 * the exception to xc0 under the label "InterstitialAd.load" instead of rethrowing it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.xc0;

import com.google.android.gms.ads.AdRequest;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final AdLoadListener callback;

    public AdLoadTask(
            Context context, String adUnitId, AdRequest adRequest, AdLoadListener callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new com.google.android.gms.internal.ads.s50(context, adUnitId).e(adRequest.a(), callback);
        } catch (IllegalStateException e) {
             xc0.c(context).b(e, "InterstitialAd.load");
        }
    }
}

package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.xc0;

import h4.e_2;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final h4.e_2 adRequest;
    public final AdLoadListener callback;

    public AdLoadTask(
            Context context, String adUnitId, h4.e_2 adRequest, AdLoadListener callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Fields are copied into locals before the call.
        Context context = this.context;
        String adUnitId = this.adUnitId;
        e_2 adRequest = this.adRequest;
        AdLoadListener callback = this.callback;
        try {
            new com.google.android.gms.internal.ads.s50(context, adUnitId).e(adRequest.a(), callback);
        } catch (IllegalStateException e) {
             xc0.c(context).b(e, "InterstitialAd.load");
        }
    }
}

/*
 * Keeps at most one loaded interstitial in a lazily made singleton and shows each ad only once.
 * The five public methods forward to load or show. load consults AdFreeState first and skips the
 * request for ad-free users. show takes the held ad, clears the field and marks an ad as on
 * screen; after the ad closes or fails, it reports to the caller and starts loading the next ad.
 */
package com.seldenor.easyjapanese.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.adfree.AdFreeState;
import app.ads.AdLoadListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds one interstitial ad for the whole app. Screens load it when they open and show it before a
 * job. The job runs in the first callback of a show: after the ad is dismissed or fails to show,
 * or at once when there is no ad to show or the user is ad-free, so every job goes on.
 */
public class InterAdmobClass {

    private static InterAdmobClass instance;

    private InterstitialAd interstitialAd;
    /**
     * True from ad.show() until one of the full-screen callbacks runs; while true, a second show
     * call takes the onOther path.
     */
    private boolean isShowing;

    /**
     * Lazily created on first call.
     */
    public static InterAdmobClass getInstance() {
        if (instance == null) {
            instance = new InterAdmobClass();
        }
        return instance;
    }

    public void loadAd(Activity activity, String unitId, Function1<Boolean, Unit> onLoaded) {
        load(activity, unitId, onLoaded);
    }

    public void loadInterstitial(Activity activity, String unitId, Function1<Boolean, Unit> onLoaded) {
        load(activity, unitId, onLoaded);
    }

    public void showAd(Activity activity, String unitId, Function1<Boolean, Unit> onDone, Function0<Unit> onOther) {
        show(activity, unitId, onDone, onOther);
    }

    public void showInterstitial(Activity activity, String unitId, Function1<Boolean, Unit> onDone, Function0<Unit> onOther) {
        show(activity, unitId, onDone, onOther);
    }

    public void showInterstitialAd(Activity activity, String unitId, Function1<Boolean, Unit> onDone, Function0<Unit> onOther) {
        show(activity, unitId, onDone, onOther);
    }

    /**
     * onLoaded gets whether an ad is held: true at once if one already is, false for a failed load.
     * An ad-free user gets no request and false.
     */
    private void load(Context context, String unitId, Function1<Boolean, Unit> onLoaded) {
        // The flag is reread on every load, so a purchase recorded since the last call takes
        // effect.
        AdFreeState.load(context);
        if (AdFreeState.isAdFree()) {
            onLoaded.invoke(false);
            return;
        }
        // A held ad is reused instead of requesting another, so repeated loads from several
        // screens keep one ad.
        if (interstitialAd != null) {
            onLoaded.invoke(true);
            return;
        }
        // The callback stores the result in the singleton's field, which show() reads later.
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new AdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                onLoaded.invoke(true);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("InterAdmobClass", error.getMessage());
                // Cleared so the next load sends a new request instead of reporting a held ad.
                interstitialAd = null;
                onLoaded.invoke(false);
            }
        });
    }

    /**
     * onDone gets whether an ad was shown. onOther runs instead when another ad is still on
     * screen; the tap that asked for this show then does nothing.
     */
    private void show(Activity activity, String unitId, Function1<Boolean, Unit> onDone, Function0<Unit> onOther) {
        if (isShowing) {
            onOther.invoke();
            return;
        }
        AdFreeState.load(activity);
        // With no ad held, for example while a load is still running or after it failed, the job
        // runs at once with false.
        if (interstitialAd == null || AdFreeState.isAdFree()) {
            onDone.invoke(false);
            return;
        }
        // An ad is shown only once, and the next one is loaded after it is gone.
        final InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        // The application context is kept for the follow-up load, because the activity may be gone
        // by the time the ad closes.
        final Context context = activity.getApplicationContext();
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before onDone, so a show asked for from inside onDone does not go to
                // onOther.
                isShowing = false;
                onDone.invoke(true);
                // Its result is ignored; this load only refills the held ad for the next show.
                load(context, unitId, loaded -> null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("InterAdmobClass", adError.getMessage());
                isShowing = false;
                onDone.invoke(false);
                load(context, unitId, loaded -> null);
            }
        });
        // Set before show(), so a tap while the ad is opening is already routed to onOther.
        isShowing = true;
        ad.show(activity);
    }
}

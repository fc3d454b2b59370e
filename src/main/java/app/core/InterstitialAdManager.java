/*
 * Keeps one interstitial ad ready through a singleton created on first call. preload() starts a
 * load whose handler stores the ad in interstitialAd, or clears the field on failure, and attaches
 * a full-screen callback. That callback clears the field and calls listener on dismissal or
 * failure to show, and each of its three events starts the next load with the context of the first
 * request.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import app.ads.AdLoadListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    InterstitialAd interstitialAd;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    final void loadAd(Context context) {
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new AdLoadHandler(this, context));
    }

    public void preload(Context context) {
        loadAd(context);
    }

    public interface OnAdClosedListener {
        void onClosed();
    }

    OnAdClosedListener listener;

    /**
     * Keeps the manager and the context so the full-screen callback can clear the manager's ad and
     * reload with that same context.
     */
    class AdLoadHandler extends AdLoadListener {
        final InterstitialAdManager manager;
        final Context context;

        AdLoadHandler(InterstitialAdManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.i("TAG", loadAdError.getMessage());
            // A null field marks that no ad is ready to show.
            manager.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            manager.interstitialAd = interstitialAd;
            Log.i("TAG", "onAdLoaded");
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
        }

        // Reloads a fresh ad after each show, dismissal or failure
        class FullScreenCallback extends FullScreenContentCallback {
            final AdLoadHandler handler;

            FullScreenCallback(AdLoadHandler handler) {
                this.handler = handler;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                handler.manager.interstitialAd = null;
                Log.d("TAG", "The ad was dismissed.");
                // Dismissal and failure to show both call the listener, so code waiting on it
                // continues whether or not the ad appeared.
                if (handler.manager.listener!= null) {
                    handler.manager.listener.onClosed();
                }
                handler.manager.loadAd(handler.context);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                handler.manager.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                if (handler.manager.listener!= null) {
                    handler.manager.listener.onClosed();
                }
                handler.manager.loadAd(handler.context);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("TAG", "The ad was shown.");
                // The next load starts while this ad is still on screen; the field is cleared only
                // on dismissal or failure.
                handler.manager.loadAd(handler.context);
            }
        }
    }
}

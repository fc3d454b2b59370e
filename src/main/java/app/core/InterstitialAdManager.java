package app.core;

import android.content.Context;
import android.util.Log;

import app.ads.AdLoadListener;
import app.ads.a_2;

import h4.e_2;
import h4.i_2;
import h4.j_2;

/**
 * Single shared manager that keeps at most one loaded ad in interstitialAd and loads another after
 * each outcome.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    a_2 interstitialAd;

    /**
     * Lazily created on first call.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Each load builds a fresh request, and its handler keeps the context for later reloads.
     */
    final void loadAd(Context context) {
        a_2.a(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2.a_2().c(),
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
     * Receives the load result and wires the full-screen callback onto the loaded ad.
     */
    class AdLoadHandler extends AdLoadListener {
        final InterstitialAdManager manager;
        final Context context;

        AdLoadHandler(InterstitialAdManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        @Override
        public void a(j_2 loadAdError) {
            // A failed load clears the field, so no earlier ad stays stored.
            Log.i("TAG", loadAdError.c());
            manager.interstitialAd = null;
        }

        @Override
        public void b(a_2 interstitialAd) {
            manager.interstitialAd = interstitialAd;
            Log.i("TAG", "onAdLoaded");
            // The callback is attached only after the ad is stored, so it can clear the field
            // later.
            interstitialAd.b(new FullScreenCallback(this));
        }

        // Reloads a fresh ad after each show, dismissal or failure
        class FullScreenCallback extends i_2 {
            final AdLoadHandler handler;

            FullScreenCallback(AdLoadHandler handler) {
                this.handler = handler;
            }

            @Override
            public void b() {
                // The field is cleared before the listener runs and before reloading, so a used ad
                // is never kept.
                handler.manager.interstitialAd = null;
                Log.d("TAG", "The ad was dismissed.");
                if (handler.manager.listener!= null) {
                    handler.manager.listener.onClosed();
                }
                handler.manager.loadAd(handler.context);
            }

            @Override
            public void c(h4.a_2 adError) {
                // A failed show is handled like a dismissal: the listener is still told the ad
                // closed.
                handler.manager.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                if (handler.manager.listener!= null) {
                    handler.manager.listener.onClosed();
                }
                handler.manager.loadAd(handler.context);
            }

            @Override
            public void e() {
                Log.d("TAG", "The ad was shown.");
                handler.manager.loadAd(handler.context);
            }
        }
    }
}

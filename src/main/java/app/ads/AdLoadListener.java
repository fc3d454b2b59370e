package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Fixes the callback's type argument to InterstitialAd for ad load handlers.
 */
public abstract class AdLoadListener extends com.google.android.gms.ads.AdLoadCallback<InterstitialAd> { }

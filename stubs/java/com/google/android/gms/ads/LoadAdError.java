/*
 * Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK, which is not
 * served here: only the members this app uses.
 */
package com.google.android.gms.ads;

/**
 * The error a load answers with. The stand-in's loads all answer code
 * {@link AdRequest#ERROR_CODE_NO_FILL}, "No fill.".
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

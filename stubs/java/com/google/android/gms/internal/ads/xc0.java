/*
 * Stand-in for com.google.android.gms.internal.ads.xc0, the Google Mobile Ads SDK's internal error
 * reporter (under its minified name), which is not served here: only the members that
 * app.ads.AdLoadTask uses.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * Reports an error the SDK caught. The stand-in writes it to the log.
 */
public final class xc0 {

    private static final xc0 INSTANCE = new xc0();

    public static xc0 c(Context context) {
        return INSTANCE;
    }

    public final void b(Throwable throwable, String where) {
        Log.w("Ads", where, throwable);
    }
}

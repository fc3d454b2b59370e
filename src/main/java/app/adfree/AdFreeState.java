/*
 * Caches the flag in a static field, so isAdFree() returns the value from the most recent load()
 * and false before any load.
 */
package app.adfree;

import android.content.Context;

import app.core.AppPrefs;

/**
 * Whether the user has bought the ad-free version. The flag lives in the app's default preferences
 * under "ad_free"; only a purchase could set it, so without one it stays false.
 */
public class AdFreeState {

    private static boolean adFree;

    /**
     * Reads the stored flag. It must run before isAdFree() is read.
     */
    public static void load(Context context) {
        // The default false applies when the key is absent.
        adFree = AppPrefs.getPrefs(context).getBoolean("ad_free", false);
    }

    public static boolean isAdFree() {
        return adFree;
    }
}

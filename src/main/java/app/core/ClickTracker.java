/*
 * Keeps one running counter of travel item taps, bumped by a static helper on a class that cannot
 * be instantiated.
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts taps on travel items in the app's default preferences. Nothing reads the count.
 */
public class ClickTracker {
    private static final String KEY_TRAVEL_CLICKS = "travel_clicks";

    private ClickTracker() {
    }

    public static void trackClick(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A missing key reads as 0, so the first tap stores 1; apply() writes to disk in the
        // background.
        prefs.edit().putInt(KEY_TRAVEL_CLICKS, prefs.getInt(KEY_TRAVEL_CLICKS, 0) + 1).apply();
    }
}

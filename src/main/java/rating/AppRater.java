/*
 * Static helper over two default-preference keys: trackResume raises a counter, markPromptDone
 * sets a flag, and shouldSkipRatePrompt combines the two. init must run first, because every call
 * reaches the preferences through the stored context.
 */
package rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Decides when the home screen may ask for a rating. Counts are kept in the app's default
 * preferences: the prompt is skipped once it is done, and until the home screen has been resumed
 * at least {@link #MIN_RESUMES} times.
 */
public class AppRater {
    private static final String KEY_PROMPT_DONE = "rate_prompt_done";
    private static final String KEY_RESUME_COUNT = "rate_resume_count";
    private static final int MIN_RESUMES = 3;

    private static Context appContext;

    private AppRater() {
    }

    /**
     * Keeps the application context for the other calls. Calling it again is harmless.
     */
    public static void init(Context context) {
        // It keeps the application context rather than the caller's activity, so the stored
        // reference does not hold on to any single screen.
        appContext = context.getApplicationContext();
    }

    /**
     * Counts one resume of the home screen.
     */
    public static void trackResume() {
        SharedPreferences prefs = getPrefs();
        // Reads the count, adds one and writes it back. apply updates the value in memory at once
        // and saves it to disk later, so the next read already sees the new count.
        prefs.edit().putInt(KEY_RESUME_COUNT, prefs.getInt(KEY_RESUME_COUNT, 0) + 1).apply();
    }

    public static boolean shouldSkipRatePrompt() {
        SharedPreferences prefs = getPrefs();
        // For example, with the flag unset, counts 0 to 2 skip the prompt; from count 3 on it may
        // show, until markPromptDone is called.
        return prefs.getBoolean(KEY_PROMPT_DONE, false)
                || prefs.getInt(KEY_RESUME_COUNT, 0) < MIN_RESUMES;
    }

    /**
     * The user rated or declined for good; the prompt is not shown again.
     */
    public static void markPromptDone() {
        getPrefs().edit().putBoolean(KEY_PROMPT_DONE, true).apply();
    }

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }
}

/*
 * Reads and writes two app settings in the default SharedPreferences: the chosen language under
 * "lang" and a "first_start" flag. Writes use apply(), so they are saved asynchronously.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefs {


    public static SharedPreferences getPrefs(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setLanguage(Context context, String lang){
        getPrefs(context).edit().putString("lang", lang).apply();
    }


    public static String getLanguage(Context context){
        // With no stored choice, the device language is used when it is supported, else "en".
        return getPrefs(context).getString("lang", AppUtils.getSupportedLanguage());
    }

    public static void setFirstStart(Context context, boolean firstStart){
        getPrefs(context).edit().putBoolean("first_start", firstStart).apply();
    }
}

/*
 * Static holder of a country code, filled by overrideCountry and read anywhere through getCountry.
 */
package helpers;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Keeps the device's country code (such as "US") for requests that are answered per country.
 */
public class CountryHelper {

    private static String country = "";

    /**
     * Takes the country of the context's configuration locale. The locale the app sets from the
     * chosen language has no country, so the device's own configuration is read then.
     */
    public static void overrideCountry(Context context) {
        // Reads the deprecated Configuration.locale field; a null locale is treated like a locale
        // without a country.
        Locale locale = context.getResources().getConfiguration().locale;
        String value = locale != null ? locale.getCountry() : "";
        if (TextUtils.isEmpty(value)) {
            // For example, a Japanese app locale with no country gives an empty value, so the
            // system's country, such as "US", is taken instead; that value can be empty too.
            value = Resources.getSystem().getConfiguration().locale.getCountry();
        }
        country = value;
    }

    /**
     * Empty until overrideCountry has run.
     */
    public static String getCountry() {
        return country;
    }
}

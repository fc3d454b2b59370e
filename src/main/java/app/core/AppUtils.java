/*
 * Static helpers for the app's screens: mail, store and developer-page intents, loading lesson
 * HTML into a WebView, language and lesson-URL lookup, locale switching, banner ads and fragment
 * swaps. The language path runs from getSupportedLanguage as the default, through the choice
 * stored in AppPrefs, to getLessonUrl, which turns that choice into a page.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdView;

import app.adfree.AdFreeState;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Starts the mail app only if some activity handles the mailto intent; with none installed the
     * call does nothing.
     */
    public static void openMail(Context context) {
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:" + "contact@app-support.example"));

        if (selectorIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(selectorIntent);
        }
    }

    /**
     * Uses text autosizing on KitKat and later and normal layout before it; the base URL makes
     * relative links and images in the HTML resolve against the lesson site's origin.
     */
    public static void loadHtml(WebView webView, String html){
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.loadDataWithBaseURL("https://www.nhk.or.jp/", AppUtils.wrapHtml(html), "text/html", "utf-8", null);
    }

    /**
     * Turns every run of non-digits into one space, trims and splits, then parses the first piece:
     * "Lesson 12 of 48" becomes "12 48" and gives 12. Text without digits leaves one empty piece
     * and returns -1; a minus sign is dropped, so "-5" gives 5, and a digit run past int range
     * throws NumberFormatException.
     */
    public static int parseFirstInt(String text){
        List<String> list = Arrays.asList(text.replaceAll("[^0-9]+", " ").trim().split(" "));
        if (list.size()>0 && !list.get(0).isEmpty()) {
            return Integer.parseInt(list.get(0));
        }
        return -1;
    }

    /**
     * Returns the device language when it is one of the 17 codes that getLessonUrl maps to a page,
     * else "en"; both switches must list the same codes.
     */
    public static String getSupportedLanguage(){
        switch ( Locale.getDefault().getLanguage()){
            case "en": return Locale.getDefault().getLanguage();
            case "fr": return Locale.getDefault().getLanguage();
            case "es": return Locale.getDefault().getLanguage();
            case "zh": return Locale.getDefault().getLanguage();
            case "in": return Locale.getDefault().getLanguage();
            case "pt": return Locale.getDefault().getLanguage();
            case "ru": return Locale.getDefault().getLanguage();
            case "sw": return Locale.getDefault().getLanguage();
            case "fa": return Locale.getDefault().getLanguage();
            case "ur": return Locale.getDefault().getLanguage();
            case "bn": return Locale.getDefault().getLanguage();
            case "ar": return Locale.getDefault().getLanguage();
            case "ko": return Locale.getDefault().getLanguage();
            case "hi": return Locale.getDefault().getLanguage();
            case "my": return Locale.getDefault().getLanguage();
            case "th": return Locale.getDefault().getLanguage();
            case "vi": return Locale.getDefault().getLanguage();
            default: return "en";
        }
    }

    /**
     * Maps the stored language to its lesson page; an unrecognized code falls back to the English
     * page.
     */
    public static String getLessonUrl(Context context){
        switch ( AppPrefs.getLanguage(context)){
            case "en": return "https://www.nhk.or.jp/lesson/english/";
            case "fr": return "https://www.nhk.or.jp/lesson/french/";
            case "es": return "https://www.nhk.or.jp/lesson/spanish/";
            case "zh": return "https://www.nhk.or.jp/lesson/chinese/";
            case "in": return "https://www.nhk.or.jp/lesson/indonesian/";
            case "pt": return "https://www.nhk.or.jp/lesson/portuguese/";
            case "ru": return "https://www.nhk.or.jp/lesson/russian/";
            case "sw": return "https://www.nhk.or.jp/lesson/swahili/";
            case "fa": return "https://www.nhk.or.jp/lesson/persian/";
            case "ur": return "https://www.nhk.or.jp/lesson/urdu/";
            case "bn": return "https://www.nhk.or.jp/lesson/bengali/";
            case "ar": return "https://www.nhk.or.jp/lesson/arabic/";
            case "ko": return "https://www.nhk.or.jp/lesson/korean/";
            case "hi": return "https://www.nhk.or.jp/lesson/hindi/";
            case "my": return "https://www.nhk.or.jp/lesson/burmese/";
            case "th": return "https://www.nhk.or.jp/lesson/thai/";
            case "vi": return "https://www.nhk.or.jp/lesson/vietnamese/";
            default: return "https://www.nhk.or.jp/lesson/english/";
        }
    }

    /**
     * When the Play Store app can be launched, its launch intent is reused with ACTION_VIEW and
     * the developer URL so the page opens in the store app; otherwise a plain view intent lets any
     * handler, such as a browser, open it.
     */
    public static void openDeveloperPage(Context context){
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
        if (intent != null) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
        }
        context.startActivity(intent);
    }

    /**
     * Tries the market: scheme first and, if no activity handles it, opens the web details page
     * for the same package.
     */
    public static void rateApp(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of this app's back stack, and MULTIPLE_TASK with
        // NEW_DOCUMENT (CLEAR_WHEN_TASK_RESET before Lollipop) opens it apart from the app's own
        // task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        }
        else {
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        goToMarket.addFlags(flags);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Wraps an HTML fragment in a full page whose style scales images down to the view width while
     * keeping their aspect ratio.
     */
    public static String wrapHtml(String html){
        StringBuilder sb = new StringBuilder();

        sb.append("<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>");


        sb.append(html);
        sb.append("</body></html>");
        return sb.toString();
    }

    /**
     * Changes both the JVM default locale, which getSupportedLanguage reads afterwards, and this
     * context's resource configuration, so strings loaded later use the new language; lang is
     * trimmed first.
     */
    public static void setLocale(Context context, String lang){
        Locale locale = new Locale(lang.trim());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Ad-free users get no request, so the banner stays GONE. The listener hides the banner again
     * on click, open or close, so after any interaction it stays hidden until another ad loads.
     */
    public static void loadBannerAd(AdView adView){
        // Hidden until an ad has actually loaded
        adView.setVisibility(View.GONE);
        AdFreeState.load(adView.getContext());
        if(!AdFreeState.isAdFree()) {
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Only onAdLoaded() shows the view; every other callback here hides it again.
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    adView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * executePendingTransactions runs the commit at once, so the new fragment is attached and can
     * be found by name when this returns; commit() throws if the activity's state is already
     * saved.
     */
    public static void replaceFragment(int container, Fragment fragment, String name, FragmentManager fm){
        fm
        .beginTransaction()
                .replace(container ,fragment , name)
                .commit();
        fm.executePendingTransactions();
    }

}

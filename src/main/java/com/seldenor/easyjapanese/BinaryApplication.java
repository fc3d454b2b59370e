/*
 * Sets up process-wide services when the app starts: fonts through ViewPump, a shared HTTP client
 * with 120-second timeouts, the saved locale, the rater, mobile ads, remote config and a messaging
 * topic. The class registers itself both for per-activity callbacks and as a process lifecycle
 * observer. onActivityStarted records the latest foreground activity. Each time the whole process
 * returns to the foreground, onMoveToForeground asks the nested AppOpenAdManager to show an app
 * open ad over that activity. The manager keeps one cached ad with loading and showing flags, and
 * reloads it after each show or failure. It treats the ad as stale four hours after it loaded.
 */
package com.seldenor.easyjapanese;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.google.android.gms.ads.appopen.AppOpenAd;
import config.AppConfig;
import config.AppConfigFactory;
import app.core.AppPrefs;
import app.core.AppUtils;
import app.core.InterstitialAdManager;
import networking.NetworkClient;
import rating.AppRater;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import io.reactivex.plugins.RxJavaPlugins;

public class BinaryApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  private FirebaseRemoteConfig remoteConfig;
  private AppConfig config;
  private AppOpenAdManager appOpenAdManager;
  private Activity currentActivity;


  @Override
  public void onCreate() {
    super.onCreate();

    registerActivityLifecycleCallbacks(this);

    // Errors that reach RxJava with no subscriber to take them are printed instead of rethrown,
    // since rethrowing them by default would crash the process.
    RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    ViewPump.init(ViewPump.builder()
      .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
        .setDefaultFontPath("fonts/Roboto-Regular.ttf")
        .setFontAttrId(R.attr.fontPath)
        .build()))
      .build());

    // All three timeouts are 120 seconds, and this client is handed to NetworkClient, so they
    // apply to its requests.
    final OkHttpClient okHttpClient = new OkHttpClient()
      .newBuilder()
      .connectTimeout(120, TimeUnit.SECONDS)
      .readTimeout(120, TimeUnit.SECONDS)
      .writeTimeout(120, TimeUnit.SECONDS)
      .build();
    NetworkClient.initialize(getApplicationContext(), okHttpClient);

    config = AppConfigFactory.builder().build();

    AppUtils.setLocale(this, AppPrefs.getLanguage(this));

    AppRater.init(this);
    MobileAds.initialize(this, status -> {
    });

    InterstitialAdManager.getInstance().preload(getApplicationContext());
    // Created before the observer is added on the next line, because onMoveToForeground and
    // onActivityStarted both dereference it.
    appOpenAdManager = new AppOpenAdManager();
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    FirebaseApp.initializeApp(this);
    remoteConfig = FirebaseRemoteConfig.getInstance();
    // A fetch is requested at most once per hour (60 * 60 = 3600 seconds); the XML defaults set
    // below serve until fetched values are activated.
    final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
      .setMinimumFetchIntervalInSeconds(60 * 60)
      .build();
    remoteConfig.setConfigSettingsAsync(configSettings);

    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

    // fetchAndActivate makes fetched values live as soon as the fetch completes, so reads after
    // that point see them.
    remoteConfig.fetchAndActivate()
      .addOnCompleteListener(task -> {
        if (task.isSuccessful()) {
          // The result is read but not used
          final boolean updated = (Boolean) task.getResult();
        }
      });

    FirebaseMessaging.getInstance()
      .subscribeToTopic("root")
      .addOnCompleteListener(task -> {

      });

  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Track the foreground activity, but not while an app open ad is showing
    if (!appOpenAdManager.isShowing) {
      currentActivity = activity;
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }

  /**
   * Fires when the process as a whole comes to the foreground, not on each activity switch. On the
   * first call no ad is cached yet, so showAdIfAvailable only starts a load, using currentActivity
   * as the context.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  protected void onMoveToForeground() {
    appOpenAdManager.showAdIfAvailable(currentActivity);
  }

  public AppConfig getConfig() {
    return config;
  }



  /**
   * Notified once an app open ad flow ends: right away when no ad is ready, or after the ad is
   * dismissed or fails to show. A call made while an ad is already showing never notifies it.
   */
  public interface AdCompleteCallback {

    void onComplete();
  }

  /**
   * Holds at most one AppOpenAd; isLoading stops overlapping loads and isShowing stops a second
   * show while the first is on screen.
   */
  private static class AppOpenAdManager {
    private AppOpenAd loadedAd = null;
    private boolean isLoading = false;
    private boolean isShowing = false;
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until then.
     */
    private long loadTime = 0;

    public AppOpenAdManager() {
    }

    /**
     * An ad counts only if it exists and loaded under four hours ago; an older ad is ignored and a
     * new load can replace it.
     */
    private boolean isAdAvailable() {
      return loadedAd != null && wasLoadedWithin(4);
    }

    private void loadAd(final Context context) {
      // Returns early if a load is in flight or a fresh ad is already held, so repeated foreground
      // events start at most one request.
      if (isLoading || isAdAvailable()) {
        return;
      }

      isLoading = true;

      AppOpenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(AppOpenAd ad) {
          Log.d("AppOpenAdManager", "Ad was loaded.");
          loadedAd = ad;
          isLoading = false;
          // Stamps the load time that wasLoadedWithin measures against.
          loadTime = new Date().getTime();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
          Log.d("AppOpenAdManager", error.getMessage());
          // Only the flag is cleared, so the next showAd call retries the load.
          isLoading = false;
        }
      });
    }

    private void showAdIfAvailable(final Activity activity) {
      // Passes a no-op callback because a show on foregrounding needs no follow-up action.
      showAd(activity, AppOpenAdManager::doNothing);
    }

    private static void doNothing() {
    }

    /**
     * Example: with numHours 4 the limit is 3600000 * 4 = 14400000 ms, so an ad loaded 3 hours ago
     * (10800000 ms) passes and one loaded 5 hours ago does not.
     */
    private boolean wasLoadedWithin(long numHours) {
      long dateDifference = (new Date()).getTime() - loadTime;
      long numMilliSecondsPerHour = 3600000;
      return dateDifference < (numMilliSecondsPerHour * numHours);
    }

    public void showAd(final Activity activity, AdCompleteCallback callback) {
      if (isShowing) {
        Log.d("AppOpenAdManager", "The app open ad is already showing.");
        return;
      }

      // With no usable ad the callback runs immediately, so callers never wait. A load also starts
      // for the next foreground event.
      if (!isAdAvailable()) {
        Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
        callback.onComplete();
        loadAd(activity);
        return;
      }

      loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.");
          // Dismissal and failure both drop the used ad, clear isShowing, notify the callback and
          // load a replacement, so the next foreground event can show a new ad.
          loadedAd = null;
          isShowing = false;

          callback.onComplete();
          loadAd(activity);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
          Log.d("AppOpenAdManager", adError.getMessage());
          loadedAd = null;
          isShowing = false;
          callback.onComplete();
          loadAd(activity);
        }

        @Override
        public void onAdShowedFullScreenContent() {
          Log.d("AppOpenAdManager", "Ad showed fullscreen content.");
        }
      });
      // The flag is set before show, so onActivityStarted for the ad's own screen does not replace
      // currentActivity.
      isShowing = true;
      loadedAd.show(activity);

    }
  }
}

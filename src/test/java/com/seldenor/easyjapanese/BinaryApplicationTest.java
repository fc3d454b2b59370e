/*
 * Robolectric tests of the application class. One checks that startup installed each global
 * service. The other checks that every return of the process to the foreground makes an attempt to
 * show an app-open ad without waiting for one, seen through that manager's log lines.
 */
package com.seldenor.easyjapanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.seldenor.easyjapanese.ui.settings.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Locale;

import app.core.AppPrefs;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.plugins.RxJavaPlugins;
import networking.NetworkClient;
import rating.AppRater;

@RunWith(RobolectricTestRunner.class)
public class BinaryApplicationTest {

    @Test
    public void onCreateSetsUpEveryService() {
        // Robolectric creates the manifest's application class before the test runs, so its
        // onCreate has already run.
        BinaryApplication app = (BinaryApplication) RuntimeEnvironment.getApplication();
        assertNotNull(RxJavaPlugins.getErrorHandler());
        assertTrue(ViewPump.get().interceptors().get(0) instanceof CalligraphyInterceptor);
        // 120_000 ms is a two-minute read timeout on the client that the component's services use.
        assertEquals(120_000, NetworkClient.getClient().readTimeoutMillis());
        assertNotNull(app.getConfig());
        assertEquals(AppPrefs.getLanguage(app), Locale.getDefault().getLanguage());
        // Fresh preferences hold no resumes, and 0 is below the minimum of 3, so the prompt is
        // skipped.
        assertTrue(AppRater.shouldSkipRatePrompt());
        assertEquals("", FirebaseRemoteConfig.getInstance().getString("ez_key"));
    }

    @Test
    public void eachComingToTheForegroundTriesAnAppOpenAdWithoutBlocking() {
        // Registers ProcessLifecycleOwner, which a Robolectric test does not start otherwise, so
        // process foreground and background events fire.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        // Waits until the ad load has failed with no fill; the foreground attempt must already
        // have logged that no ad is ready.
        assertTrue(TestSupport.settle(() -> appOpenLogs("No fill.") > 0, 3000));
        long firstTries = appOpenLogs("The app open ad is not ready yet.");
        assertTrue(firstTries > 0);
        assertEquals("Easy Japanese", ((TextView) controller.get().findViewById(R.id.tvAppName)).getText().toString());

        controller.pause().stop();
        // ProcessLifecycleOwner reports the process as stopped only after a short delay, so a
        // second of looper time passes before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        controller.start().resume();
        // Coming back to the foreground logs another not-ready attempt instead of waiting for an
        // ad.
        assertTrue(appOpenLogs("The app open ad is not ready yet.") > firstTries);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Counts the log lines under the AppOpenAdManager tag whose message equals the given text
     * exactly.
     */
    private static long appOpenLogs(String message) {
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream().filter(l -> message.equals(l.msg)).count();
    }
}

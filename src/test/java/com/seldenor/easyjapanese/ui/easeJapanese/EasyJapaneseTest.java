/*
 * Covers the episode list and episode details screens, with pages answered by SiteServer. setUp
 * clears failures and the request log and stores "fr" as the app language, so every test starts
 * alike. The first test also pins the device locale to France so the list request carries both
 * language and country. Other tests build details screens from hand-made episodes to check how the
 * audio address is derived.
 */
package com.seldenor.easyjapanese.ui.easeJapanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.models.EasyJapaneseEpisode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.AppPrefs;
import io.reactivex.schedulers.TestScheduler;
import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class EasyJapaneseTest {

    /**
     * The list path without scheme, the form in which SiteServer both logs requests and takes
     * failures.
     */
    private static final String EPISODES = "www3.nhk.or.jp/nhkworld/lesson/api/episodes.json";

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
        SiteServer.clearRequests();
        AppPrefs.setLanguage(RuntimeEnvironment.getApplication(), "fr");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The list counts as loaded at two child rows, the number of episodes the served data yields.
     */
    private static boolean listed(EasyJapaneseActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rvLessons)).getChildCount() == 2;
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void listsEpisodesForLanguageAndDeviceCountryAndOpensOne() {
        EasyJapaneseActivity screen = Robolectric.buildActivity(EasyJapaneseActivity.class).setup().get();
        assertTrue(TestSupport.settle(() -> listed(screen), 10000));
        // lang comes from the stored preference and country from the fr-rFR qualifier.
        assertTrue(SiteServer.requests().contains(EPISODES + "?lang=fr&country=FR"));
        RecyclerView list = screen.findViewById(R.id.rvLessons);
        assertEquals("はじめまして", text(list.getChildAt(0), R.id.tvTitle));
        View second = list.getChildAt(1);
        assertEquals("これはなんですか", text(second, R.id.tvTitle));
        second.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(EasyJapaneseDetailsActivity.class.getName(), open.getComponent().getClassName());

        // The details screen is built from the very intent the list started, so the episode
        // travels as that intent's extra.
        EasyJapaneseDetailsActivity details = Robolectric.buildActivity(EasyJapaneseDetailsActivity.class, open).setup().get();
        assertEquals("これはなんですか", text(details.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("Ask what something is with これはなんですか.", text(details.getWindow().getDecorView(), R.id.tvSubtitle));
        assertEquals("https://www.nhk.or.jp/lesson/fr/mp3/audio_lesson_2.mp3",
                shadowOf((VideoView) details.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void episodeNumberLosesOnlyLeadingZeros() {
        // Each pair is a raw episode number and the number expected in the audio address. "10"
        // stays 10 while "001" becomes 1, so only leading zeros are dropped.
        for (String[] pgm : new String[][]{{"10", "10"}, {"001", "1"}}) {
            EasyJapaneseEpisode episode = new Gson().fromJson("{\"pgm_no\":\"" + pgm[0] + "\"}", EasyJapaneseEpisode.class);
            Intent open = new Intent().putExtra(Intent.EXTRA_INTENT, episode);
            EasyJapaneseDetailsActivity details = Robolectric.buildActivity(EasyJapaneseDetailsActivity.class, open).setup().get();
            assertEquals("https://www.nhk.or.jp/lesson/fr/mp3/audio_lesson_" + pgm[1] + ".mp3",
                    shadowOf((VideoView) details.findViewById(R.id.videoView)).getVideoURIString());
        }
    }

    @Test
    public void episodeWithoutNumberLeavesNoLoadingView() {
        // An empty number gives no audio address, and the loading view must still end up gone.
        EasyJapaneseEpisode episode = new Gson().fromJson("{\"pgm_no\":\"\"}", EasyJapaneseEpisode.class);
        Intent open = new Intent().putExtra(Intent.EXTRA_INTENT, episode);
        EasyJapaneseDetailsActivity details = Robolectric.buildActivity(EasyJapaneseDetailsActivity.class, open).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void episodesInterruptedByLeavingAreListedOnReturn() {
        // Io work is held back, so the screen is paused, stopped and restarted before its loading
        // runs. The held work is released only after the full cycle, and the list must still fill.
        TestScheduler io = TestSupport.holdIo();
        ActivityController<EasyJapaneseActivity> controller = Robolectric.buildActivity(EasyJapaneseActivity.class).setup();
        controller.pause().stop().restart().start().resume();
        io.triggerActions();
        assertTrue(TestSupport.settle(() -> listed(controller.get()), 5000));
    }

    @Test
    public void failedListShowsOfflineView() {
        // With the list path failing, the offline view must appear and the loading view must end
        // up gone.
        SiteServer.failPath(EPISODES);
        EasyJapaneseActivity screen = Robolectric.buildActivity(EasyJapaneseActivity.class).setup().get();
        View offline = screen.findViewById(R.id.offlineView);
        assertTrue(TestSupport.settle(() -> offline.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
    }
}

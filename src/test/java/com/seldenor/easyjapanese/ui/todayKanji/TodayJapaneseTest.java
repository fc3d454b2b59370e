/*
 * Robolectric tests for the two-tab Today's Kanji and Today's Phrase screen. Each tab's fragment
 * lists items from the stub site, loads each item's image from the server and opens a detail
 * screen that loads the item's page URL. A failed kanji index shows the offline view until retry
 * succeeds. setUp clears server failures and the request log and tears down Glide, so image
 * requests in each test are fresh and show up in SiteServer.requests().
 */
package com.seldenor.easyjapanese.ui.todayKanji;

import static com.seldenor.easyjapanese.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.seldenor.easyjapanese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class TodayJapaneseTest {
    private static final String SITE = "www3.nhk.or.jp/nhkworld/en/tv/japaneasy/";

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
        SiteServer.clearRequests();
        // A fresh Glide instance means images are fetched again and not served from a previous
        // test's cache.
        Glide.tearDown();
    }

    /**
     * Returns the view of the first attached fragment of the given type, or throws an
     * AssertionError naming the type. Both tab fragments must already be attached, since the
     * phrase page is looked up before its tab is selected.
     */
    private static View page(TodayJapaneseActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void tabsListKanjiAndPhrasesAndOpenTheirPages() {
        TodayJapaneseActivity activity = Robolectric.buildActivity(TodayJapaneseActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Today's Kanji", tabs.getTabAt(0).getText().toString());
        assertEquals("Today's Phrase", tabs.getTabAt(1).getText().toString());

        RecyclerView kanji = page(activity, TodayKanjiFragment.class).findViewById(R.id.rvKanji);
        // The phrase fragment reuses the rvKanji id for its list.
        RecyclerView phrase = page(activity, TodayPhraseFragment.class).findViewById(R.id.rvKanji);
        // Uses at least two children because how many rows are laid out depends on the screen; the
        // full count is checked on the adapter instead.
        assertTrue(settle(() -> kanji.getChildCount() >= 2 && phrase.getChildCount() >= 2, 5000));
        assertEquals(6, kanji.getAdapter().getItemCount());
        assertEquals("山 やま mountain", ((TextView) kanji.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // The image path must match exactly, double slash included.
        assertTrue(settle(() -> SiteServer.requests().contains(SITE + "kanji//img/k01.png"), 5000));

        kanji.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TodayKanjiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://" + SITE + "kanji//k01.html", next.getStringExtra("url"));
        TodayKanjiActivity detail = Robolectric.buildActivity(TodayKanjiActivity.class, next).setup().get();
        // The detail's action bar title is the same text as the tapped row.
        assertEquals("山 やま mountain", detail.getSupportActionBar().getTitle());
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        tabs.getTabAt(1).select();
        assertEquals("おはようございます Ohayō gozaimasu Good morning",
                ((TextView) phrase.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(settle(() -> SiteServer.requests().contains(SITE + "phrase//img/p01.png"), 5000));
        phrase.getChildAt(0).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TodayPhraseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://" + SITE + "phrase//p01.html", next.getStringExtra("url"));
        TodayPhraseActivity phraseDetail = Robolectric.buildActivity(TodayPhraseActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) phraseDetail.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void failedIndexShowsOfflineViewAndRetryLoadsIt() {
        // Only the kanji index fails, so the phrase tab loads normally.
        SiteServer.failPath(SITE + "kanji/index2.html");
        TodayJapaneseActivity activity = Robolectric.buildActivity(TodayJapaneseActivity.class).setup().get();
        View page = page(activity, TodayKanjiFragment.class);
        View offline = page.findViewById(R.id.offlineView);
        assertTrue(settle(() -> offline.getVisibility() == View.VISIBLE, 5000));

        SiteServer.clearFailures();
        page.findViewById(R.id.btnRetry).performClick();
        RecyclerView kanji = page.findViewById(R.id.rvKanji);
        assertTrue(settle(() -> kanji.getChildCount() >= 2, 5000));
        assertEquals(View.GONE, offline.getVisibility());
    }
}

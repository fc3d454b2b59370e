/*
 * Checks the learning tools list and its web-view detail screen. The list fills from SiteServer
 * with two tools. Tapping one starts the detail activity with the tool's address as EXTRA_TEXT,
 * and a detail built from that same intent must load exactly that address into its WebView. The
 * second test fails the page first and expects the offline view, then lifts the failure and
 * expects retry to refill the list and hide the offline view.
 */
package com.seldenor.easyjapanese.ui.learningTools;

import static com.seldenor.easyjapanese.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class LearningToolsTest {

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
    }

    @Test
    public void listsToolsAndOpensTheTappedOneInTheWebView() {
        LearningToolsActivity activity = Robolectric.buildActivity(LearningToolsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_learning_tools);
        assertTrue(settle(() -> list.getChildCount() == 2, 5000));
        assertEquals("Hiragana chart", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Katakana chart", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearningToolsDetailActivity.class.getName(), next.getComponent().getClassName());
        String url = "https://www.nhk.or.jp/lesson/english/learn/tools/katakana.html";
        assertEquals(url, next.getStringExtra(Intent.EXTRA_TEXT));

        // Building the detail from the captured intent checks the hand-off end to end instead of
        // from a hand-made intent.
        LearningToolsDetailActivity detail = Robolectric.buildActivity(LearningToolsDetailActivity.class, next).setup().get();
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.wv_cotent)).getLastLoadedUrl());
    }

    @Test
    public void failedPageShowsOfflineViewAndRetryLoadsIt() {
        SiteServer.failPath("www.nhk.or.jp/lesson/english/learn/tools/");
        LearningToolsActivity activity = Robolectric.buildActivity(LearningToolsActivity.class).setup().get();
        View offline = activity.findViewById(R.id.offlineView);
        assertTrue(settle(() -> offline.getVisibility() == View.VISIBLE, 5000));

        // Failures are lifted before the retry click so the retried fetch succeeds; the offline
        // view must then go away again.
        SiteServer.clearFailures();
        activity.findViewById(R.id.btnRetry).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_learning_tools);
        assertTrue(settle(() -> list.getChildCount() == 2, 5000));
        assertEquals(View.GONE, offline.getVisibility());
    }
}

/*
 * Runs `HomeActivity` with the news tab selected against the stub site server and checks the news
 * list. It covers newest-first and top ordering from the menu, the offline view and retry when the
 * list request fails, and badge visibility on a reused view holder. It also checks which
 * activities the header and rows start, and with what extras. `setUp` starts the server and clears
 * injected failures. `openNewsTab` sets the shared `home`, `news` and `list` fields, so every test
 * calls it first.
 */
package com.seldenor.easyjapanese.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.seldenor.easyjapanese.HomeActivity;
import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private HomeActivity home;
    private View news;
    private RecyclerView list;

    @Before
    public void setUp() {
        SiteServer.start();
        // Failures injected with `failPath` are held by `SiteServer` between tests, so each test
        // starts with none.
        SiteServer.clearFailures();
    }

    private void openNewsTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_news).performClick();
        // The fragment is found by its `NewsFragment` tag. Its view must already exist, because
        // `setup()` and the click run synchronously.
        news = home.getSupportFragmentManager().findFragmentByTag("NewsFragment").getView();
        list = news.findViewById(R.id.rv_news);
    }

    private String title(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null when the row at that position has no bound holder yet. `settle` polling
        // then simply retries instead of throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private boolean firstTitleIs(String text) {
        // Robolectric does not lay out views by itself. Measuring with zero specs and laying out
        // into 1080×1920 binds the visible rows, so `findViewHolderForAdapterPosition` can return
        // them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // True only when both articles of the stub feed are listed and the first row has the
        // expected title.
        return list.getAdapter().getItemCount() == 2 && text.equals(title(0));
    }

    @Test
    public void newestOnOpenTopFromMenuAndBackToNewest() {
        openNewsTab();
        assertTrue(TestSupport.settle(() -> firstTitleIs("北海道で雪がたくさん降りました"), 10000));
        assertEquals("京都でもみじのお祭り", title(1));

        // Sorting by top reverses the stub feed's two articles. Choosing newest afterwards must
        // restore the original order.
        shadowOf(home).clickMenuItem(R.id.menu_sort_top);
        assertTrue(TestSupport.settle(() -> firstTitleIs("京都でもみじのお祭り"), 10000));
        assertEquals("北海道で雪がたくさん降りました", title(1));

        shadowOf(home).clickMenuItem(R.id.menu_sort_newest);
        assertTrue(TestSupport.settle(() -> firstTitleIs("北海道で雪がたくさん降りました"), 10000));
    }

    @Test
    public void failedLoadShowsOfflineViewAndRetryLoadsNewest() {
        // Requests for the list JSON fail until `clearFailures`, so the first load ends on the
        // offline view.
        SiteServer.failPath("www3.nhk.or.jp/news/easy/news-list.json");
        openNewsTab();
        View offline = news.findViewById(R.id.offlineView);
        assertTrue(TestSupport.settle(() -> offline.getVisibility() == View.VISIBLE, 10000));

        SiteServer.clearFailures();
        // Retry after clearing the failure must load the newest list and hide the offline view
        // again.
        news.findViewById(R.id.btnRetry).performClick();
        assertTrue(TestSupport.settle(() -> firstTitleIs("北海道で雪がたくさん降りました"), 10000));
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void badgesShowOnlyTheBoundItemsFlagsOnARecycledRow() {
        openNewsTab();
        assertTrue(TestSupport.settle(() -> list.getAdapter().getItemCount() == 2, 10000));
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created outside the list with view type 0 and bound twice. This shows
        // whether binding resets badges left over from the previous item.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), 0);

        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.img_voice).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.img_movie).getVisibility());

        // Item 0 showed the movie badge. Binding item 1 into the same holder must hide it, so
        // binding sets visibility both ways.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.img_voice).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.img_movie).getVisibility());
    }

    @Test
    public void newFeatureOpensWeeklyNewsAndATapOpensTheArticle() {
        openNewsTab();
        assertTrue(TestSupport.settle(() -> firstTitleIs("北海道で雪がたくさん降りました"), 10000));

        news.findViewById(R.id.newFeature).performClick();
        assertEquals(WeeklyNewsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Idling lets the weekly screen's start settle before the rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("k10010000011000", article.getStringExtra("id"));
        assertEquals("k10010000011000_20261214.mp4", article.getStringExtra("video"));
        assertEquals("https://www3.nhk.or.jp/news/easy/k10010000011000/k10010000011000.jpg",
                article.getStringExtra("image_url"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second article has no video, so its intent leaves the `video` extra out altogether.
        assertFalse(shadowOf(home).getNextStartedActivity().hasExtra("video"));
    }
}

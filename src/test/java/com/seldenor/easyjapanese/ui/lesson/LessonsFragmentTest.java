/*
 * Checks the lessons list on HomeActivity's first tab: titles, item spacing, tapping through to
 * the detail screen, and the offline and retry path. title collapses each run of whitespace to one
 * space, so a title split over lines compares as a single line.
 */
package com.seldenor.easyjapanese.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
public class LessonsFragmentTest {

    private static final String LIST = "https://www.nhk.or.jp/lesson/english/learn/list/";

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString().replaceAll("\\s+", " ");
    }

    @Test
    public void listShowsLessonsSpacedAndTapOpensDetail() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_lessons);
        assertTrue(TestSupport.settle(() -> list.getChildCount() == 2, 5000));
        assertEquals("Lesson 1 わたしはアンナです", title(list, 0));
        assertEquals("Lesson 2 これはなんですか", title(list, 1));
        // The decoration adds item_offset_lesson on each side of an item. The second item's left
        // and top insets are one offset each, and the gap between the two items' facing edges is
        // two offsets, one from each item. The positive check keeps these equalities from passing
        // trivially with zero.
        int offset = home.getResources().getDimensionPixelSize(R.dimen.item_offset_lesson);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(offset > 0);
        assertEquals(offset, list.getLayoutManager().getLeftDecorationWidth(second));
        assertEquals(offset, list.getLayoutManager().getTopDecorationHeight(second));
        assertEquals(2 * offset, second.getLeft() - list.findViewHolderForAdapterPosition(0).itemView.getRight());
        second.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is started with the lesson page's absolute address in the "url" extra, that
        // is, the list address plus "2.html".
        assertEquals(LIST + "2.html", next.getStringExtra("url"));
    }

    @Test
    public void failedIndexShowsOfflineViewAndRetryLoads() {
        SiteServer.failPath("www.nhk.or.jp/lesson/english/learn/list/");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View offline = home.findViewById(R.id.offlineView);
        RecyclerView list = home.findViewById(R.id.rv_lessons);
        assertTrue(TestSupport.settle(() -> offline.getVisibility() == View.VISIBLE, 5000));
        // The failed index leaves the adapter empty; retry after clearing failures must bring both
        // lessons back.
        assertEquals(0, list.getAdapter().getItemCount());
        SiteServer.clearFailures();
        home.findViewById(R.id.btnRetry).performClick();
        assertTrue(TestSupport.settle(() -> list.getChildCount() == 2, 5000));
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals("Lesson 2 これはなんですか", title(list, 1));
    }
}

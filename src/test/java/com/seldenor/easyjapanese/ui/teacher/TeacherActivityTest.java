/*
 * Robolectric tests for the teacher list and teacher detail screens, run against the stub site
 * server. The list shows two teachers, and tapping one passes its page URL as EXTRA_TEXT. The
 * detail loads the page as data, drops markup containing "btn-m" and offers a menu item that opens
 * the linked lesson. Failure tests make the server fail a path, check the offline view and menu,
 * then retry through a shared helper.
 */
package com.seldenor.easyjapanese.ui.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.ui.lesson.LessonDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherActivityTest {

    private static final String TEACHERS = "www.nhk.or.jp/lesson/english/teacher/";

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
    }

    /**
     * Asserts the offline view appears within 5000 ms, clears server failures so the next request
     * succeeds, then taps retry.
     */
    private static void retry(Activity activity) {
        View offline = activity.findViewById(R.id.offlineView);
        assertTrue(TestSupport.settle(() -> offline.getVisibility() == View.VISIBLE, 5000));
        SiteServer.clearFailures();
        activity.findViewById(R.id.btnRetry).performClick();
        TestSupport.settle(() -> true, 0);
    }

    @Test
    public void listShowsTeachersAndTapOpensTeacherPage() {
        Activity activity = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_teacher);
        assertTrue(TestSupport.settle(() -> list.getChildCount() == 2, 5000));
        // List rows are plain TextViews, so the text is read from the child itself.
        assertEquals("田中先生 (Tanaka)", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("山田先生 (Yamada)", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://" + TEACHERS + "yamada/", next.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedListShowsOfflineViewAndRetryLoadsIt() {
        SiteServer.failPath(TEACHERS);
        Activity activity = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        retry(activity);
        RecyclerView list = activity.findViewById(R.id.rcv_teacher);
        assertTrue(TestSupport.settle(() -> list.getChildCount() == 2, 5000));
        assertEquals(View.GONE, activity.findViewById(R.id.offlineView).getVisibility());
    }

    /**
     * Opens the detail screen for the Tanaka page, passing its URL in EXTRA_TEXT as the list
     * screen does.
     */
    private static Activity openDetail() {
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, "https://" + TEACHERS + "tanaka/");
        return Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTeacherPageAndGotoLessonOpensLinkedLesson() {
        Activity activity = openDetail();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wv_cotent));
        // The detail loads its content with loadDataWithBaseURL rather than loadUrl, so that
        // record is what the test waits for.
        assertTrue(TestSupport.settle(() -> web.getLastLoadDataWithBaseURL() != null, 5000));
        String page = web.getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Tanaka sensei teaches the skits."));
        // No "btn-m" text may reach the web view.
        assertFalse(page.contains("btn-m"));
        shadowOf(activity).clickMenuItem(R.id.goto_lesson);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.nhk.or.jp/lesson/english/learn/list/1.html", next.getStringExtra("url"));
    }

    @Test
    public void failedDetailShowsOfflineViewGotoLessonWaitsAndRetryLoadsIt() {
        SiteServer.failPath(TEACHERS + "tanaka/");
        Activity activity = openDetail();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wv_cotent));
        assertTrue(TestSupport.settle(() -> activity.findViewById(R.id.offlineView).getVisibility() == View.VISIBLE, 5000));
        shadowOf(activity).clickMenuItem(R.id.goto_lesson);
        // While the page has failed, the menu item must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        retry(activity);
        assertTrue(TestSupport.settle(() -> web.getLastLoadDataWithBaseURL() != null, 5000));
        assertEquals(View.GONE, activity.findViewById(R.id.offlineView).getVisibility());
    }
}

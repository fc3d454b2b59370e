/*
 * Robolectric tests for the travel episode list, run against the stub site. A successful load
 * shows two episodes; tapping one starts the detail screen with the episode as a TravelItem
 * parcelable. A failed list shows the offline view until retry loads it.
 */
package com.seldenor.easyjapanese.ui.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.models.TravelItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class TravelActivityTest {

    private static final String LIST = "www.nhk.or.jp/lesson/english/easytravel_j/";

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
    }

    /**
     * Reads the text of a TextView inside a row by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEpisodesAndTapOpensDetailWithVideoId() {
        Activity activity = Robolectric.buildActivity(TravelActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvTravel);
        View loading = activity.findViewById(R.id.loadingView);
        // Two bound rows and a hidden loading view must both be true within the 5000 ms limit.
        assertTrue(TestSupport.settle(() -> list.getChildCount() == 2 && loading.getVisibility() == View.GONE, 5000));
        assertEquals("At the airport", text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("2026.12.01", text(list.getChildAt(0), R.id.tvDate));
        assertEquals("At the hotel", text(list.getChildAt(1), R.id.tvTitle));
        list.getChildAt(1).performClick();
        TestSupport.settle(() -> true, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The episode travels in EXTRA_INTENT as a parcelable. Its note holds the page URL with
        // the #nav-box fragment, and its example holds the video id the detail screen plays.
        TravelItem item = next.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.nhk.or.jp/lesson/english/easytravel_j/ep02.html#nav-box", item.getNote());
        assertEquals("etj02en", item.getExample());
    }

    @Test
    public void failedListShowsOfflineViewAndRetryLoadsIt() {
        SiteServer.failPath(LIST);
        Activity activity = Robolectric.buildActivity(TravelActivity.class).setup().get();
        View offline = activity.findViewById(R.id.offlineView);
        assertTrue(TestSupport.settle(() -> offline.getVisibility() == View.VISIBLE, 5000));
        SiteServer.clearFailures();
        activity.findViewById(R.id.btnRetry).performClick();
        TestSupport.settle(() -> true, 0);
        RecyclerView list = activity.findViewById(R.id.rvTravel);
        assertTrue(TestSupport.settle(() -> list.getChildCount() == 2, 5000));
        assertEquals(View.GONE, offline.getVisibility());
    }
}

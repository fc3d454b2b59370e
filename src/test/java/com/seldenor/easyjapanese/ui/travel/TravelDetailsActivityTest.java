/*
 * Robolectric tests for the travel detail screen, which gets a TravelItem in EXTRA_INTENT. It
 * loads the note's page as data with sections removed and plays a video built from the example id
 * when play is tapped. With a failed page and no id, it shows the offline view, and tapping play
 * changes nothing.
 */
package com.seldenor.easyjapanese.ui.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.models.TravelItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class TravelDetailsActivityTest {

    /**
     * Page URL put in the item's note; the fragment part is kept because the loaded page must use
     * it unchanged as its base URL.
     */
    private static final String PAGE = "https://www.nhk.or.jp/lesson/english/easytravel_j/ep01.html#nav-box";

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
    }

    /**
     * Builds the item from PAGE, an image URL in phrase and the given id in example; a null id
     * models an episode without a video.
     */
    private static Activity open(String id) {
        TravelItem item = new TravelItem();
        item.setNote(PAGE);
        item.setPhrase("https://www.nhk.or.jp/lesson/english/easytravel_j/img/ep01.jpg");
        item.setExample(id);
        Intent intent = new Intent().putExtra(Intent.EXTRA_INTENT, item);
        return Robolectric.buildActivity(TravelDetailsActivity.class, intent).setup().get();
    }

    /**
     * Taps the view by id, then calls settle with an always-true condition and a zero limit.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle(() -> true, 0);
    }

    @Test
    public void showsCleanedPageAndPlayButtonPlaysVideoById() {
        Activity activity = open("etj01en");
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertTrue(TestSupport.settle(() -> web.getLastLoadDataWithBaseURL() != null, 5000));
        ShadowWebView.LoadDataWithBaseURL page = web.getLastLoadDataWithBaseURL();
        assertEquals(PAGE, page.baseUrl);
        assertTrue(page.data.contains("Excuse me, where is the station?"));
        // Each marker must be missing from the loaded data, and the failure message names the
        // marker that remained.
        for (String gone : new String[] {"etj-header", "nav-box", "check-box", "movie-box", "etj-f-nav", "learn-more"}) {
            assertFalse(gone, page.data.contains(gone));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPlay).getVisibility());
        tap(activity, R.id.btnPlay);
        VideoView video = activity.findViewById(R.id.videoView);
        // The video URI is built around the example id.
        assertEquals("https://player.ooyala.com/hls/player/all/etj01en/media/256.m3u8", shadowOf(video).getVideoURIString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnPlay).getVisibility());
        // Starting the video hides both the play button and the backdrop.
        assertEquals(View.GONE, activity.findViewById(R.id.backdrop).getVisibility());
    }

    @Test
    public void failedPageShowsOfflineViewAndPlayWithoutIdDoesNothing() {
        // Fails the path without #nav-box because a URL fragment is never sent in an HTTP request.
        SiteServer.failPath("www.nhk.or.jp/lesson/english/easytravel_j/ep01.html");
        Activity activity = open(null);
        View offline = activity.findViewById(R.id.offlineView);
        assertTrue(TestSupport.settle(() -> offline.getVisibility() == View.VISIBLE, 5000));
        tap(activity, R.id.btnPlay);
        // With no id, no video URI is set and the play button stays visible.
        assertNull(shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPlay).getVisibility());
    }
}

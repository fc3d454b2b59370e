/*
 * Exercises the article screen against the stub site server. `setUp` starts the server and gives
 * every shadow media player a 60-second duration. It then opens the activity with image URL, video
 * file name and article id extras, and waits until the body web view has received data. The tests
 * check furigana toggling in the title and body web views, the shared `AudioPlayer`'s source and
 * play/pause icon, the video button, the flash-card intent, and that a load finishing after the
 * screen is destroyed is never shown. `tearDown` releases the `AudioPlayer` singleton, since
 * `getInstance` gives a process-wide instance rather than one tied to the activity.
 */
package com.seldenor.easyjapanese.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.VideoView;


import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.models.Word;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import audio.AudioPlayer;
import io.reactivex.schedulers.TestScheduler;
import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /**
     * Article id that every extra and expected media URL in this class is built from.
     */
    private static final String ID = "k10010000011000";

    private NewsActivity activity;
    private WebView body;

    @Before
    public void setUp() {
        SiteServer.start();
        // `MediaInfo(60000, 0)` gives each player a 60,000 ms duration and a 0 ms preparation
        // delay, so prepare completes as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("image_url", "https://www3.nhk.or.jp/news/easy/" + ID + "/" + ID + ".jpg")
                .putExtra("video", ID + "_20261214.mp4")
                .putExtra("id", ID);
        activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        body = activity.findViewById(R.id.webview);
        // `setUp` fails unless `TestSupport.settle`, given 10000 as its limit, reports that the
        // body web view has had data loaded into it.
        assertTrue(TestSupport.settle(() -> shadowOf(body).getLastLoadData() != null, 10000));
    }

    @After
    public void tearDown() {
        // Releasing the singleton here keeps one test's player state from being seen by the next
        // test.
        AudioPlayer.getInstance().release();
    }

    private String shown(int webViewId) {
        // Returns the HTML most recently passed to the web view's load call. If nothing was ever
        // loaded, `getLastLoadData` is null and this throws.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadData().data;
    }

    private int playIcon() {
        // Resource id the play button's drawable was created from, compared with `ic_play` or
        // `ic_pause` to tell which icon is shown.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheProcessedArticleFirstAndTheSwitchTogglesFurigana() {
        CheckBox furigana = activity.findViewById(R.id.switch_view);
        // The switch starts checked. In that state both web views show text with no `<rt>` ruby
        // readings.
        assertTrue(furigana.isChecked());
        assertTrue(shown(R.id.tv_title).contains("北海道"));
        assertFalse(shown(R.id.tv_title).contains("<rt>"));
        assertTrue(shown(R.id.webview).contains("札幌市"));
        assertFalse(shown(R.id.webview).contains("<rt>"));

        // Each click reloads both the title and the body web views. Unchecked means readings are
        // included, checked means they are removed again.
        furigana.performClick();
        assertTrue(shown(R.id.tv_title).contains("<rt>ほっかいどう</rt>"));
        assertTrue(shown(R.id.webview).contains("<rt>さっぽろし</rt>"));

        furigana.performClick();
        assertFalse(shown(R.id.tv_title).contains("<rt>"));
        assertFalse(shown(R.id.webview).contains("<rt>"));
    }

    @Test
    public void audioOfTheArticlePlaysAndPauses() {
        // The private `mediaPlayer` field is read by reflection. Its data source already matches
        // the URL built from the article id before any click, so the audio source is set when the
        // screen opens.
        MediaPlayer media = ReflectionHelpers.getField(AudioPlayer.getInstance(), "mediaPlayer");
        assertEquals(DataSource.toDataSource("https://nhks-vh.akamaihd.net/i/news/easy/" + ID + ".mp4/master.m3u8"),
                shadowOf(media).getDataSource());
        View play = activity.findViewById(R.id.img_play);

        play.performClick();
        // Playback starts asynchronously after prepare, so the test polls. The icon is checked
        // only once playing is true.
        assertTrue(TestSupport.settle(() -> AudioPlayer.getInstance().isPlaying(), 5000));
        assertEquals(R.drawable.ic_pause, playIcon());

        play.performClick();
        // Pausing takes effect once the main looper is idle, and the icon switches back to play.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());
    }

    @Test
    public void videoButtonSetsTheVideoAndFlashCardsOpenTheColouredWords() {
        activity.findViewById(R.id.btnPlay).performClick();
        // The video URL is built from the `video` extra, and the button hides itself once it has
        // been used.
        assertEquals("https://nhks-vh.akamaihd.net/i/news/" + ID + "_20261214.mp4/master.m3u8",
                shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnPlay).getVisibility());
        // Pending main-thread work from starting the video finishes before the flash-card click.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnFlashCard).performClick();
        Intent cards = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewWordActivity.class.getName(), cards.getComponent().getClassName());
        ArrayList<Word> words = cards.getParcelableArrayListExtra(Intent.EXTRA_TEXT);
        // The flash-card intent carries exactly four coloured words in article order. Each word
        // keeps the colour resource of its highlight class.
        assertEquals(4, words.size());
        String[] texts = {"気象庁", "北海道", "札幌市", "田中さん"};
        int[] colours = {R.color.colorC, R.color.colorL, R.color.colorL, R.color.colorN};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], words.get(i).getText());
            assertEquals(colours[i], words.get(i).getColorRes());
        }
    }

    @Test
    public void articleLeftWhileLoadingIsNotShownLater() {
        // The returned `TestScheduler` runs queued work only when `triggerActions` is called. This
        // holds the second activity's article load while that activity is torn down.
        TestScheduler io = TestSupport.holdIo();
        ActivityController<NewsActivity> left = Robolectric.buildActivity(NewsActivity.class, activity.getIntent()).setup();
        WebView leftBody = left.get().findViewById(R.id.webview);
        // The activity is fully destroyed before its held load is released.
        left.pause().stop().destroy();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the destroyed activity's web view never received the article, even though the
        // load completed afterwards.
        assertNull(shadowOf(leftBody).getLastLoadData());
    }
}

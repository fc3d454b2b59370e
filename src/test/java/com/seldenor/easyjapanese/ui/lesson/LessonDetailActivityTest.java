/*
 * Drives the lesson 2 detail screen against SiteServer, with Robolectric's media player reporting
 * every clip as 60 seconds long. setUp installs a media info provider that records each data
 * source handed to a player, so played() can tell which clips were set although nothing is
 * decoded. open builds the activity from a url extra and can wait for the script rows. tearDown
 * flushes the looper and destroys the activity so players and failures do not carry into the next
 * test.
 */
package com.seldenor.easyjapanese.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;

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

import java.util.ArrayList;
import java.util.List;

import audio.AudioPlayer;
import io.reactivex.schedulers.TestScheduler;
import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class LessonDetailActivityTest {

    private static final String MP3 = "https://www.nhk.or.jp/lesson/update/mp3/";
    /**
     * Every data source given to a player during this test, in order; fresh per test because JUnit
     * makes a new instance for each test method.
     */
    private final List<DataSource> sources = new ArrayList<>();
    private ActivityController<LessonDetailActivity> controller;
    private LessonDetailActivity activity;

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sources.add(ds);
            // A 60000 ms duration means half the seek bar maps to 30000 ms and a third to 20000 ms
            // in the checks below.
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
    }

    @After
    public void tearDown() {
        TestSupport.settle(() -> true, 0);
        // Null after the leave-while-loading test, which destroys its activity itself.
        if (controller != null) controller.pause().stop().destroy();
        SiteServer.clearFailures();
    }

    private void open(boolean waitForLesson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonDetailActivity.class)
                .putExtra("url", "https://www.nhk.or.jp/lesson/english/learn/list/2.html");
        controller = Robolectric.buildActivity(LessonDetailActivity.class, intent).setup();
        activity = controller.get();
        // Two rows are what lesson 2's served script yields; waiting for them means the page has
        // been parsed and bound.
        if (waitForLesson) assertTrue(TestSupport.settle(() -> rows().getChildCount() == 2, 8000));
    }

    private RecyclerView rows() {
        return activity.findViewById(R.id.rv_rows);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int icon() {
        // Reads which drawable resource the play button shows, which tells play from pause.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_play)).getDrawable()).getCreatedFromResId();
    }

    private boolean played(String url) {
        return sources.contains(DataSource.toDataSource(url));
    }

    @Test
    public void showsLessonTextsAndScriptRows() {
        open(true);
        View root = activity.getWindow().getDecorView();
        assertEquals("Lesson 2", activity.getSupportActionBar().getTitle().toString());
        assertEquals("これはなんですか", text(root, R.id.le_title));
        assertEquals("Anna asks Sakura about something on the table.", text(root, R.id.le_desc));
        assertEquals("Key phrase", text(root, R.id.key_phrase_title));
        assertEquals("これはなんですか。Kore wa nan desu ka. What is this?", text(root, R.id.key_phrase));
        assertEquals("Skit", text(root, R.id.sctipts_title));
        assertEquals("Listen to all", text(root, R.id.listen_to_all_title));
        View row = rows().findViewHolderForAdapterPosition(1).itemView;
        assertEquals("さくら", text(row, R.id.ja_1));
        assertEquals("それはおちゃです。", text(row, R.id.ja_2));
        assertEquals("Sore wa ocha desu.", text(row, R.id.ja_3));
        assertEquals("English", text(row, R.id.yomi_1));
        assertEquals("That is green tea.", text(row, R.id.yomi_2).trim());
    }

    @Test
    public void lessonTrackPlaysPausesSeeksAndReplays() {
        open(true);
        AudioPlayer primary = AudioPlayer.getPrimary();
        // The lesson track is set as soon as the page loads but only starts when play is tapped.
        assertTrue(played(MP3 + "le2_v_all.mp3"));
        assertFalse(primary.isPlaying());
        activity.findViewById(R.id.img_play).performClick();
        TestSupport.settle(() -> primary.isPlaying(), 2000);
        assertTrue(primary.isPlaying());
        assertEquals(R.drawable.ic_pause, icon());

        SeekBar bar = activity.findViewById(R.id.seek_bar);
        // The listener is called by hand around setProgress, as a drag would call it, so the
        // screen seeks on release. Half of max gives 30000 of 60000 ms, allowed within 600 ms.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax() / 2);
        drag.onStopTrackingTouch(bar);
        TestSupport.settle(() -> primary.getCurrentPosition() >= 30000, 2000);
        assertEquals(30000, primary.getCurrentPosition(), 600);

        // After replay the position drops from about 30000 ms to about 20000 ms, and the bar sits
        // at max/3, a third of the 60000 ms track.
        activity.findViewById(R.id.img_replay).performClick();
        TestSupport.settle(() -> primary.getCurrentPosition() < 30000, 2000);
        assertEquals(bar.getMax() / 3, bar.getProgress());
        assertEquals(20000, primary.getCurrentPosition(), 600);

        activity.findViewById(R.id.img_play).performClick();
        assertFalse(primary.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
    }

    @Test
    public void rowListenAndListenAllPlayTheirClipsOnSecondary() {
        open(true);
        AudioPlayer secondary = AudioPlayer.getSecondary();
        // Row 1's listen button sets that row's clip on the secondary player. Listen-to-all then
        // sets the whole skit clip there, and the primary track stays paused throughout.
        rows().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listen).performClick();
        TestSupport.settle(secondary::isPlaying, 2000);
        assertTrue(played(MP3 + "le2_v_sc02.mp3"));
        assertTrue(secondary.isPlaying());
        activity.findViewById(R.id.listen_to_all_title).performClick();
        TestSupport.settle(() -> played(MP3 + "le2_v_scall.mp3") && secondary.isPlaying(), 2000);
        assertTrue(played(MP3 + "le2_v_scall.mp3"));
        assertTrue(secondary.isPlaying());
        assertFalse(AudioPlayer.getPrimary().isPlaying());
    }

    @Test
    public void failedPageShowsOfflineViewAndRetryLoads() {
        SiteServer.failPath("www.nhk.or.jp/lesson/english/learn/list/2.html");
        open(false);
        View offline = activity.findViewById(R.id.offlineView);
        assertTrue(TestSupport.settle(() -> offline.getVisibility() == View.VISIBLE, 8000));
        // A failed load leaves the adapter empty, with no rows at all.
        assertEquals(0, rows().getAdapter().getItemCount());
        SiteServer.clearFailures();
        activity.findViewById(R.id.btnRetry).performClick();
        assertTrue(TestSupport.settle(() -> rows().getChildCount() == 2, 8000));
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals("これはなんですか", text(activity.getWindow().getDecorView(), R.id.le_title));
    }

    @Test
    public void lessonLeftWhileLoadingIsNeitherShownNorPlayedLater() {
        // Io work is held, so the activity is destroyed before its page is fetched. Releasing the
        // work afterwards must neither bind rows nor hand any clip to a player.
        TestScheduler io = TestSupport.holdIo();
        open(false);
        controller.pause().stop().destroy();
        controller = null;
        io.triggerActions();
        assertFalse(TestSupport.settle(() -> rows().getAdapter().getItemCount() > 0, 2000));
        assertTrue(sources.isEmpty());
    }
}

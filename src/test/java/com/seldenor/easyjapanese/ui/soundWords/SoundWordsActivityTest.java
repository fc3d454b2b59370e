/*
 * Robolectric tests for the sound words screen, run against the stub site server. One test loads
 * two lesson rows, expands a row, plays its sounds, opens its lesson and collapses it again.
 * Others cover the offline view with retry, and a screen destroyed before its background load
 * finishes. setUp releases the AudioPlayer singleton and sets up ShadowMediaPlayer, so every
 * source reports a fixed duration and the newest player's shadow lands in a field the assertions
 * read. tearDown releases the player again, so no playing state carries into the next test.
 */
package com.seldenor.easyjapanese.ui.soundWords;

import static com.seldenor.easyjapanese.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;
import com.seldenor.easyjapanese.ui.lesson.LessonDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import audio.AudioPlayer;
import io.reactivex.schedulers.TestScheduler;
import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class SoundWordsActivityTest {
    /**
     * Prefix that each expected sound URL is built from by appending the file name.
     */
    private static final String MP3 = "https://www.nhk.or.jp/lesson/update/mp3/";
    /**
     * Shadow of the most recently created MediaPlayer, replaced by the create listener each time a
     * new player is made; it stays null until a sound is first played.
     */
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        SiteServer.start();
        SiteServer.clearFailures();
        AudioPlayer.getInstance().release();
        // Duration 60000 ms with no preparation delay, so playback starts without waiting and
        // lasts far longer than any check.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
    }

    @After
    public void tearDown() {
        AudioPlayer.getInstance().release();
    }

    @Test
    public void expandsRowPlaysItsSoundsAndOpensItsLesson() {
        ActivityController<SoundWordsActivity> controller = Robolectric.buildActivity(SoundWordsActivity.class).setup();
        SoundWordsActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_sound_words);
        View loading = activity.findViewById(R.id.loadingView);
        // Both conditions must hold within the 5000 ms limit: two bound rows and a hidden loading
        // view.
        assertTrue(settle(() -> list.getChildCount() == 2 && loading.getVisibility() == View.GONE, 5000));
        View row = list.getChildAt(0);
        assertEquals("Lesson 1: \tはじめまして", ((TextView) row.findViewById(R.id.tv_lesson)).getText().toString());
        assertEquals("Lesson 2: \tこれはなんですか",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_lesson)).getText().toString());
        ImageView arrow = row.findViewById(R.id.ic_arrow);
        assertEquals(View.GONE, row.findViewById(R.id.detail).getVisibility());

        row.findViewById(R.id.header).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.detail).getVisibility());
        // getCreatedFromResId shows which resource the arrow drawable came from, proving the
        // expand swapped in the up arrow.
        assertEquals(R.drawable.ic_arrow_drop_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.sound_1).performClick();
        // Each tap may create a new player, and player always points at the newest, so this reads
        // the source of the last tap.
        assertEquals(DataSource.toDataSource(MP3 + "le1_v_sw01.mp3"), player.getDataSource());
        row.findViewById(R.id.sound_2).performClick();
        assertEquals(DataSource.toDataSource(MP3 + "le1_v_sw02.mp3"), player.getDataSource());
        row.findViewById(R.id.listen).performClick();
        assertEquals(DataSource.toDataSource(MP3 + "le1_v_scall.mp3"), player.getDataSource());
        // Playing can begin only after asynchronous preparation, hence the wait rather than a
        // direct check.
        assertTrue(settle(() -> AudioPlayer.getInstance().isPlaying(), 2000));

        row.findViewById(R.id.go_to_lesson).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.nhk.or.jp/lesson/english/learn/list/1.html", next.getStringExtra("url"));
        // Pausing the screen must stop the shared player, not just leave the screen.
        controller.pause();
        assertFalse(AudioPlayer.getInstance().isPlaying());

        // A second tap on the same header collapses the row and restores the down arrow.
        row.findViewById(R.id.header).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.detail).getVisibility());
        assertEquals(R.drawable.ic_arrow_drop_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedPageShowsOfflineViewAndRetryLoadsIt() {
        // Makes the stub server fail requests for this path; setUp cleared earlier failures, so
        // only this one is active until clearFailures below.
        SiteServer.failPath("www.nhk.or.jp/lesson/english/soundwords/");
        SoundWordsActivity activity = Robolectric.buildActivity(SoundWordsActivity.class).setup().get();
        View offline = activity.findViewById(R.id.offlineView);
        assertTrue(settle(() -> offline.getVisibility() == View.VISIBLE, 5000));

        SiteServer.clearFailures();
        activity.findViewById(R.id.btnRetry).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_sound_words);
        assertTrue(settle(() -> list.getChildCount() == 2, 5000));
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void screenLeftWhileLoadingIsNotFilledLater() {
        // Work scheduled on the returned TestScheduler waits until triggerActions, which lets the
        // screen be destroyed while its load is still pending.
        TestScheduler io = TestSupport.holdIo();
        ActivityController<SoundWordsActivity> controller = Robolectric.buildActivity(SoundWordsActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_sound_words);
        controller.pause().stop().destroy();
        // Releases the held load only after destroy, so any result arrives at a dead screen.
        io.triggerActions();
        // The adapter must stay empty for the whole 500 ms, so a settle that returns true here
        // fails the test.
        assertFalse(settle(() -> list.getAdapter().getItemCount() > 0, 500));
    }
}

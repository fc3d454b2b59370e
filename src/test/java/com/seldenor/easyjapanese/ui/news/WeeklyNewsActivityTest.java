/*
 * Checks the weekly audio news screen against the stub site server. `setUp` gives every shadow
 * media player a 100-second duration and waits for three list rows. The helpers lay the list out
 * before reading a row, so rows have holders. `playRow` clicks a row and waits for the shared
 * `AudioPlayer` to report playing. The tests cover date display, the ad row, row highlighting, the
 * player controls, and a list load held over a leave-and-return cycle.
 */
package com.seldenor.easyjapanese.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import audio.AudioPlayer;
import io.reactivex.schedulers.TestScheduler;
import stubsite.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class WeeklyNewsActivityTest {

    private WeeklyNewsActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        SiteServer.start();
        // `MediaInfo(100000, 0)` gives a 100,000 ms duration with no preparation delay, which
        // leaves room for seeking to 30,000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        activity = Robolectric.buildActivity(WeeklyNewsActivity.class).setup().get();
        list = activity.findViewById(R.id.newsList);
        // Three rows: two audio items and, at position 2, the row holding an ad view.
        assertTrue(TestSupport.settle(() -> list.getAdapter().getItemCount() == 3, 10000));
    }

    @After
    public void tearDown() {
        AudioPlayer.getInstance().release();
    }

    private View row(int position) {
        // Measuring and laying out into 1080×1920 binds the rows, because Robolectric does not lay
        // out on its own.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int background(int position) {
        // The row background must be a `ColorDrawable`, because its colour is compared directly
        // with the selected and unselected colour resources.
        return ((ColorDrawable) row(position).getBackground()).getColor();
    }

    private void playRow(int position) {
        row(position).performClick();
        // Playback begins asynchronously after the tap, so this polls for up to the 5000 given to
        // `settle`.
        assertTrue(TestSupport.settle(() -> AudioPlayer.getInstance().isPlaying(), 5000));
    }

    private int playIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.playPauseButton)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheAudioNewsWithAnAdRowAndPlaysTheTappedOne() {
        // Each item's date is split into a month text ending in 月 and a separate day number.
        assertEquals("12月", text(0, R.id.month));
        assertEquals("14", text(0, R.id.day));
        assertEquals("7", text(1, R.id.day));
        assertNotNull(row(2).findViewById(R.id.adView));
        // The player controls stay hidden until an item is played.
        assertEquals(View.GONE, activity.findViewById(R.id.controls).getVisibility());

        playRow(1);
        // Only the tapped row takes the selected colour. Every other row is set to unselected, not
        // left as it was.
        assertEquals(ContextCompat.getColor(activity, R.color.audio_news_selected), background(1));
        assertEquals(ContextCompat.getColor(activity, R.color.audio_news_unselected), background(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.controls).getVisibility());
        MediaPlayer media = ReflectionHelpers.getField(AudioPlayer.getInstance(), "mediaPlayer");
        assertEquals(DataSource.toDataSource("https://nhks-vh.akamaihd.net/i/news/easy/audio/20261207.mp4/master.m3u8"),
                shadowOf(media).getDataSource());
    }

    @Test
    public void playPauseAndBackTenSeconds() {
        playRow(0);
        View playPause = activity.findViewById(R.id.playPauseButton);
        // The first click pauses the playing item and shows the play icon. The next click resumes
        // synchronously, with no polling needed.
        playPause.performClick();
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());
        playPause.performClick();
        assertTrue(AudioPlayer.getInstance().isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());

        // A third click pauses again, so the position stays at the seek target while it is
        // checked.
        playPause.performClick();
        AudioPlayer.getInstance().seekTo(30000);
        assertTrue(TestSupport.settle(() -> AudioPlayer.getInstance().getCurrentPosition() == 30000, 5000));
        // The button with id `forwardButton` moves playback back 10 s, from 30,000 ms to 20,000
        // ms.
        activity.findViewById(R.id.forwardButton).performClick();
        assertTrue(TestSupport.settle(() -> AudioPlayer.getInstance().getCurrentPosition() == 20000, 5000));
        // 20,000 ms is shown as minutes and seconds, giving "00:20".
        assertEquals("00:20", ((TextView) activity.findViewById(R.id.currentTime)).getText().toString());
    }

    @Test
    public void newsInterruptedByLeavingAreListedOnReturn() {
        // The I/O scheduler is held, so the new screen's list load cannot finish before the screen
        // is left and resumed.
        TestScheduler io = TestSupport.holdIo();
        ActivityController<WeeklyNewsActivity> again = Robolectric.buildActivity(WeeklyNewsActivity.class).setup();
        again.pause().stop().restart().start().resume();
        // The load is released only after resume. The list must still fill to three rows, so the
        // result is delivered to the returned screen.
        io.triggerActions();
        RecyclerView news = again.get().findViewById(R.id.newsList);
        assertTrue(TestSupport.settle(() -> news.getAdapter().getItemCount() == 3, 5000));
    }
}

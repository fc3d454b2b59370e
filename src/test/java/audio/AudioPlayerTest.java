/*
 * Drives the AudioPlayer singleton against Robolectric's MediaPlayer shadow and checks the ordered
 * events its listener receives. These are ready after preparing and playing true or false around
 * play, pause, completion and errors, plus recovery after a failure or a release. Every test
 * shares the same instance, so setUp attaches the listener and tearDown detaches it and releases
 * the player.
 */
package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    private static final String CLIP = "https://www.nhk.or.jp/lesson/update/mp3/le1_v_sc01.mp3";
    private final AudioPlayer player = AudioPlayer.getInstance();
    private final List<String> events = new ArrayList<>();
    private final AudioPlayerListener listener = new AudioPlayerListener() {
        public void onPlaybackReady() { events.add("ready"); }
        public void onPlayingChanged(boolean playing) { events.add("playing " + playing); }
        public void onPaused() { events.add("paused"); }
    };

    @Before
    public void setUp() {
        // Every data source reports a 5000 ms duration and a 0 ms preparation delay, so preparing
        // finishes on the next looper idle.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // EMULATE makes calls in a wrong MediaPlayer state report an error as a real device would,
        // instead of being ignored or throwing.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        player.addListener(listener);
    }

    @After
    public void tearDown() {
        player.removeListener(listener);
        player.release();
    }

    /**
     * Runs all tasks queued on the paused main looper, where the preparation and completion
     * callbacks arrive.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stateChangesReachListeners() {
        player.setSource(CLIP);
        idle();
        // setSource only prepares the player: ready is reported, but playback does not start.
        assertEquals(Arrays.asList("ready"), events);
        assertEquals(5000, player.getDuration());
        player.play();
        assertTrue(player.isPlaying());
        player.pause();
        assertFalse(player.isPlaying());
        player.play();
        // Six seconds passes the end of the 5000 ms clip, so completion reports playing false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(player.isPlaying());
        // pause reports paused and then playing false, while completion reports only playing
        // false.
        assertEquals(Arrays.asList("ready", "playing true", "paused", "playing false", "playing true", "playing false"), events);
    }

    @Test
    public void sourcesThatFailReportNotPlaying() {
        String bad = CLIP.replace("sc01", "sc09");
        // setDataSource throws for this source, so play fails before preparing and only playing
        // false is reported.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("unreachable"));
        player.play(bad);
        idle();
        assertFalse(player.isPlaying());
        assertEquals(Arrays.asList("playing false"), events);

        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(5000, 0);
        // The error is scheduled 100 ms into playback, and idling for 200 ms reaches it.
        broken.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> broken);
        events.clear();
        player.play(CLIP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(player.isPlaying());
        assertEquals("playing false", events.get(events.size() - 1));
        // After the error the position reads 0.
        assertEquals(0, player.getCurrentPosition());

        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        player.play(CLIP);
        idle();
        // The same player plays a good source again after the failure.
        assertTrue(player.isPlaying());
    }

    @Test
    public void releasedSharedPlayerPlaysAgain() {
        player.play(CLIP);
        idle();
        assertTrue(player.isPlaying());
        // release stops playback, and the next play prepares again, which is why ready appears
        // twice.
        player.release();
        assertFalse(player.isPlaying());
        player.play(CLIP);
        idle();
        assertTrue(player.isPlaying());
        assertEquals(Arrays.asList("ready", "playing true", "ready", "playing true"), events);
    }
}

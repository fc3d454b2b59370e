/*
 * Wraps Android's MediaPlayer with asynchronous preparation and a small state machine.
 * prepareSource creates or resets the player and records whether to start; onPrepared marks the
 * source ready and starts it if asked; play, pause and stop act on that state. Listener callbacks
 * report readiness and each change of playing state. The three accessors each lazily make an
 * independent player with its own MediaPlayer and listener list.
 */
package audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one remote audio source at a time on a {@link MediaPlayer}. getInstance() is the player
 * shared by most screens; the lesson screen uses getPrimary() for its lesson track and
 * getSecondary() for row clips and the listen-to-all track.
 *
 * release() frees the MediaPlayer, and the next call that needs one creates a new one, so a
 * released player can still be used by the next screen.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "AudioPlayer";

    private static AudioPlayer instance;
    private static AudioPlayer primary;
    private static AudioPlayer secondary;

    /**
     * Callbacks loop over a copy of this list, so a listener may add or remove listeners while it
     * is being notified.
     */
    private final List<AudioPlayerListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    // True once the current source is prepared; position, duration and seeking need it.
    private boolean prepared;
    // True when playback should begin as soon as the current source is prepared.
    private boolean playWhenReady;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public static synchronized AudioPlayer getPrimary() {
        if (primary == null) {
            primary = new AudioPlayer();
        }
        return primary;
    }

    public static synchronized AudioPlayer getSecondary() {
        if (secondary == null) {
            secondary = new AudioPlayer();
        }
        return secondary;
    }

    /**
     * Loads the source and starts playing once it is prepared.
     */
    public void play(String url) {
        prepareSource(url, true);
    }

    /**
     * Behaves exactly like play(String).
     */
    public void playUrl(String url) {
        prepareSource(url, true);
    }

    /**
     * Loads the source and starts playing once it is prepared.
     */
    public void load(String url) {
        prepareSource(url, true);
    }

    /**
     * Only prepares the source; playback waits for {@link #play()}.
     */
    public void setSource(String url) {
        prepareSource(url, false);
    }

    /**
     * Starts or resumes the current source. While it is still being prepared, playback begins as
     * soon as it is ready. Without a source this does nothing.
     */
    public void play() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            mediaPlayer.start();
            notifyPlayingChanged(true);
        } else {
            // The start is deferred to onPrepared, which checks this flag.
            playWhenReady = true;
        }
    }

    public void pause() {
        // Clearing the flag cancels a start that is still waiting for preparation.
        playWhenReady = false;
        // With no player or an unprepared one, prepared is false, so mediaPlayer is never
        // dereferenced here; listeners are still told playback paused.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        for (AudioPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPaused();
        }
        notifyPlayingChanged(false);
    }

    /**
     * Stops playback and drops the current source.
     */
    public void stop() {
        playWhenReady = false;
        if (mediaPlayer == null) {
            return;
        }
        // Read before prepared is cleared, because isPlaying() reports false once prepared is
        // false.
        boolean wasPlaying = isPlaying();
        prepared = false;
        // reset() returns the MediaPlayer to its idle state and keeps the object for the next
        // prepareSource call.
        mediaPlayer.reset();
        if (wasPlaying) {
            // Listeners hear of the stop only when something was playing.
            notifyPlayingChanged(false);
        }
    }

    public boolean isPlaying() {
        // The prepared check keeps this from calling into a player that is null or still
        // preparing.
        return prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * The duration in ms, or 0 when nothing is prepared.
     */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * The position in ms, or 0 when nothing is prepared.
     */
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void addListener(AudioPlayerListener listener) {
        // Duplicates are ignored, so a listener registered twice is notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AudioPlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Frees the MediaPlayer. Listeners stay registered.
     */
    public void release() {
        playWhenReady = false;
        prepared = false;
        // A second release() finds mediaPlayer null and only clears the flags.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // onPlaybackReady goes out before the deferred start, so listeners can read the duration
        // before onPlayingChanged(true).
        for (AudioPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackReady();
        }
        if (playWhenReady) {
            playWhenReady = false;
            mp.start();
            notifyPlayingChanged(true);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only onPlayingChanged(false) is sent; prepared stays true, so a later play() calls
        // start() on the completed source.
        notifyPlayingChanged(false);
    }

    /**
     * The player is left in its error state until the next source resets it.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "Playback error " + what + "/" + extra);
        prepared = false;
        playWhenReady = false;
        notifyPlayingChanged(false);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    /**
     * Resets the MediaPlayer (creating one if needed) and prepares the url asynchronously. A source
     * that cannot be set reports that nothing plays.
     */
    private void prepareSource(String url, boolean startWhenReady) {
        // A MediaPlayer is created only when none exists, such as on first use or after release().
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        // Cleared before the new source loads, so position, duration and seeks ignore the old
        // source until onPrepared.
        prepared = false;
        playWhenReady = startWhenReady;
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            // Listeners are set on every call because a new MediaPlayer may have been created
            // above.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Cannot load " + url, e);
            playWhenReady = false;
            // reset() leaves the player idle so the next prepareSource can start over, and
            // listeners get false since no start will follow.
            mediaPlayer.reset();
            notifyPlayingChanged(false);
        }
    }

    private void notifyPlayingChanged(boolean playing) {
        for (AudioPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPlayingChanged(playing);
        }
    }
}

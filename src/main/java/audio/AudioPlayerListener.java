package audio;

/**
 * Receives the events of an {@link AudioPlayer}. Every call arrives on the main thread.
 */
public interface AudioPlayerListener {

    /**
     * The source is prepared, so duration and position can now be read.
     */
    void onPlaybackReady();

    /**
     * Playback started (true) or stopped because it ended, paused or failed (false).
     */
    void onPlayingChanged(boolean playing);

    /**
     * Playback was paused by {@link AudioPlayer#pause()}.
     */
    void onPaused();
}

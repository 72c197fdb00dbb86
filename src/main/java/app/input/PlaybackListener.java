/*
 * Callback contract for playback state changes, with long positions for position updates and
 * seeks.
 */
package app.input;

public interface PlaybackListener {
    void onPlay();
    void onPause();
    void onStop();
    void onReset();
    void onPositionChanged(long positionMs);
    void onSeek(long positionMs);
}

/*
 * Polls playback progress on each Repeater tick and pushes it to a ProgressListener as one reused
 * MediaProgress. Position comes from the player, or from the StopWatch plus stopwatchOffset when
 * useStopwatch is set. Duration comes from the player, or from fixedDuration when useFixedDuration
 * is set. start needs a listener first, setPlayer resets the timers and offsets, and release also
 * drops the player and listener.
 */
package app.media.progress;

import android.util.Log;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.listener.ProgressListener;

public class ProgressPoller {
    protected ProgressListener listener;
    protected Repeater repeater;
    protected MediaPlayerApi player;
    /**
     * Updated in place on every tick, so a listener that keeps this object sees later values.
     */
    protected final MediaProgress progress;
    protected StopWatch stopwatch;
    protected boolean useStopwatch, useFixedDuration;
    protected long stopwatchOffset;
    protected long fixedDuration;

    public ProgressPoller() {
        repeater = new Repeater();
        stopwatch = new StopWatch();
        progress = new MediaProgress(0, 0, 0);
        useStopwatch = false;
        useFixedDuration = false;
        stopwatchOffset = 0;
        fixedDuration = 0;

        repeater.setTickListener(new PollTick());
    }

    public int getBufferedPercentage() {
        return player != null ? player.getBufferedPercent() : 0;
    }

    /**
     * With the stopwatch, a stopwatchOffset of 5000 and 1200 ms elapsed gives a position of 6200.
     * Without a player, the position is 0.
     */
    protected long getPosition() {
        if (useStopwatch)
            return stopwatchOffset + stopwatch.getElapsed();
        else
            return player != null ? player.getCurrentPosition() : 0;
    }

    protected long getDuration() {
        if (useFixedDuration)
            return fixedDuration;
        else
            return player != null ? player.getDuration() : 0;
    }

    public void release() {
        reset();
        player = null;
        listener = null;
    }

    public void reset() {
        stopTimers();
        stopwatch.reset();
        stopwatchOffset = 0;
        fixedDuration = 0;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener == null) {
            Log.w("MediaProgressPoll", "Not started due to no progress listener specified");
            return;
        }

        repeater.start();

        if (useStopwatch)
            stopwatch.start();
    }

    public void stopTimers() {
        repeater.stop();
        stopwatch.stop();
    }

    public void setPlayer(MediaPlayerApi player) {
        this.player = player;
        reset();
    }

    protected class PollTick implements Repeater.TickListener {
        @Override
        public void onTick() {
            // If the listener has been cleared while running, the tick stops the repeater itself
            // rather than polling with no listener.
            progress.update(getPosition(), getBufferedPercentage(), getDuration());
            if (listener != null) {
                listener.onProgressUpdated(progress);
            } else {
                repeater.stop();
                Log.w("MediaProgressPoll", "Stopping due to no listeners");
            }
        }
    }
}

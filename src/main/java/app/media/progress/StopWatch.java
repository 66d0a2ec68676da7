/*
 * Measures elapsed time across start/stop segments. accumulatedTime holds the finished segments,
 * segmentElapsed holds the current segment as last sampled by a 33 ms tick, and getElapsed returns
 * their sum. Each start opens a segment at currentTimeMillis and ticks on a new HandlerThread.
 * stop cancels pending ticks, quits the thread and adds the segment to accumulatedTime. reset
 * zeroes both totals.
 */
package app.media.progress;

import android.os.Handler;
import android.os.HandlerThread;

public class StopWatch {
    private volatile boolean running;
    private int intervalMs;
    private TickTask ticker;
    private Handler handler;
    private ElapsedListener elapsedListener;
    private long startTime;
    private long segmentElapsed;
    private long accumulatedTime;
    private HandlerThread thread;

    public StopWatch() {
        this(true);
    }

    public StopWatch(boolean usesCallingThread) {
        running = false;
        intervalMs = 33;
        ticker = new TickTask();
        startTime = 0;
        segmentElapsed = 0;
        accumulatedTime = 0;

        if (usesCallingThread)
            handler = new Handler();
    }

    public long getElapsed() {
        // While running, the result can lag wall time by up to one interval, because
        // segmentElapsed only changes on a tick.
        return segmentElapsed + accumulatedTime;
    }

    public boolean isRunning() {
        return running;
    }

    public void reset() {
        segmentElapsed = 0;
        accumulatedTime = 0;
        // Resetting while running restarts the current segment from now.
        startTime = System.currentTimeMillis();
    }

    public void start() {
        if (isRunning())
            return;

        this.running = true;
        startTime = System.currentTimeMillis();

        // thread is null on every start, so ticks always run on a new HandlerThread, and any
        // handler made in the constructor is replaced.
        if (thread == null) {
            thread = new HandlerThread("StopWatch_HandlerThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        ticker.schedule();
    }

    public void stop() {
        if (!isRunning())
            return;

        handler.removeCallbacksAndMessages(null);
        if (thread != null) thread.quit();
        // a quit thread cannot be reused, the next start creates a new one
        thread = null;

        running = false;
        segmentElapsed = 0;
        // The segment is measured from its start: starting at 1000 and stopping at 1500 adds 500
        // to accumulatedTime.
        accumulatedTime += System.currentTimeMillis() - startTime;
    }

    public interface ElapsedListener {
        void onElapsed(long elapsedTime);
    }

    private class TickTask implements Runnable {
        public void schedule() {
            handler.postDelayed(ticker, intervalMs);
        }

        @Override
        public void run() {
            segmentElapsed = System.currentTimeMillis() - startTime;

            if (running)
                schedule();

            // The listener receives the total across all segments, not just the current one.
            if (elapsedListener != null)
                elapsedListener.onElapsed(segmentElapsed + accumulatedTime);
        }
    }
}

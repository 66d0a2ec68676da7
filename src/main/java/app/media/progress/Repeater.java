/*
 * Calls a TickListener repeatedly while running, by posting a task to a Handler every intervalMs
 * (33 ms). The default constructor binds the Handler to the calling thread's looper. When there is
 * no handler, start creates a HandlerThread and its handler, and stop quits that thread and clears
 * both.
 */
package app.media.progress;

import android.os.Handler;
import android.os.HandlerThread;

public class Repeater {
    private volatile boolean running;
    private int intervalMs;
    private TickListener tickListener;
    private Handler handler;
    private RepeatTask ticker;
    private HandlerThread thread;

    public Repeater() {
        this(true);
    }

    public Repeater(boolean usesCallingThread) {
        running = false;
        intervalMs = 33;
        ticker = new RepeatTask();

        if (usesCallingThread)
            handler = new Handler();
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    public void start() {
        // The guard keeps a second start from posting a second chain of ticks.
        if (!running) {
            running = true;
            if (handler == null) {
                thread = new HandlerThread("Repeater_HandlerThread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            ticker.schedule();
        }
    }

    public void stop() {
        // A quit looper takes no more posts, so the next start builds a new thread and handler.
        if (thread != null) {
            thread.quit();
            thread = null;
            handler = null;
        }

        // Pending posts are not removed here, so a tick already posted still runs once. It then
        // sees running as false and does not reschedule.
        running = false;
    }

    private class RepeatTask implements Runnable {
        public void schedule() {
            handler.postDelayed(ticker, intervalMs);
        }

        @Override
        public void run() {
            if (tickListener != null)
                tickListener.onTick();

            // The check comes after onTick, so a stop called inside onTick ends the loop.
            if (running)
                schedule();
        }
    }

    public interface TickListener {
        void onTick();
    }
}

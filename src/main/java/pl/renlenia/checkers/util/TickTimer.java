/*
 * Repeating tick on an Android Handler bound to the thread that creates the timer: start sends
 * message 1 at once, and each handled message updates value through the subclass's advance,
 * reports it to the listener and sends itself again after interval milliseconds. setRunning(true)
 * must come first, because a message handled while running is false ends the loop. stop only
 * removes the pending message and leaves running unchanged.
 */
package pl.renlenia.checkers.util;

import android.os.Handler;
import android.os.Message;

public abstract class TickTimer {
    private boolean running;
    private TickListener listener;
    private int interval;
    private long value;
    private long baseValue;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (TickTimer.this) {
                if (running) {
                    //update timer
                    value = advance(value, interval);

                    //notify listener
                    if (listener != null)
                        listener.onTick(value);

                    //repeat counting
                    sendMessageDelayed(obtainMessage(1), interval);
                }
            }
        }
    };

    public TickTimer(int interval) {
        this.interval = interval;
    }

    public void stop() {
        handler.removeMessages(1);
    }

    public void reset() {
        synchronized (this) {
            value = baseValue;
        }
    }

    public void start() {
        // Skips sending when a tick is already queued, so repeated start calls do not run two
        // loops.
        if (!handler.hasMessages(1)) {
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    public abstract long advance(long currentValue, int interval);

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public interface TickListener {
        public void onTick(long elapsed);
    }
}

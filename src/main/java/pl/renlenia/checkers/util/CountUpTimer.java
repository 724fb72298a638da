/*
 * A TickTimer whose value grows by the interval on each tick, e.g. 1000, 2000, 3000 from 0 with an
 * interval of 1000.
 */
package pl.renlenia.checkers.util;

public class CountUpTimer extends TickTimer {
    public CountUpTimer(int interval) {
        super(interval);
    }

    @Override
    public long advance(long currentValue, int interval) {
        return currentValue + interval;
    }
}

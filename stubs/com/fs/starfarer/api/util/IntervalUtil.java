// Stand-in for the host game's API: a timer whose interval is drawn between its bounds; intervalElapsed reports the last advance.
package com.fs.starfarer.api.util;

public class IntervalUtil {
    private final float minInterval, maxInterval;
    private float interval, elapsed;
    private boolean intervalElapsed;

    public IntervalUtil(float minInterval, float maxInterval) {
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        interval = nextInterval();
    }

    private float nextInterval() { return minInterval + (float) Math.random() * (maxInterval - minInterval); }

    public void advance(float amount) {
        elapsed += amount;
        intervalElapsed = elapsed >= interval;
        if (intervalElapsed) {
            elapsed -= interval;
            interval = nextInterval();
        }
    }

    public boolean intervalElapsed() { return intervalElapsed; }
}

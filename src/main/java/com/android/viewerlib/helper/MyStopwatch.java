/*
 * Times an interval in wall-clock milliseconds. start records the start and stop freezes the end,
 * while getElapsedTime reads the frozen span, or the live one while running.
 */
package com.android.viewerlib.helper;

/** Measures elapsed wall time between start() and stop() (or now, while running). */
public class MyStopwatch {
    private long startTime = 0;
    private long stopTime = 0;
    private boolean running = false;

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    public void stop() {
        stopTime = System.currentTimeMillis();
        running = false;
    }

    public long getElapsedTime() {
        // Before any start both times are 0, so the result is 0; calling start again restarts
        // timing from now.
        return running ? System.currentTimeMillis() - startTime : stopTime - startTime;
    }

    public long getElapsedTimeSecs() {
        // Integer division truncates, e.g. 2999 ms gives 2.
        return getElapsedTime() / 1000;
    }
}

/*
 * Times one interval: start() takes the clock reading and clears the last result, stop() stores
 * the span since then, and getTotalTimeMillis() reports that span in whole milliseconds.
 */
package com.fenbevel.aoplibrary.util;

import java.util.concurrent.TimeUnit;

/**
 * Measures the time between start() and stop().
 */
public class StopWatch {
    private long startTime;
    private long endTime;
    private long elapsedTime;

    public void start() {
        startTime = System.nanoTime();
        endTime = 0;
        elapsedTime = 0;
    }

    public void stop() {
        // With no start() yet the start time is still zero, so stop() leaves the result at zero.
        if (startTime != 0) {
            endTime = System.nanoTime();
            elapsedTime = endTime - startTime;
        }
    }

    public long getTotalTimeMillis() {
        // Truncates the span, so 1,999,999 ns reads as 1 ms.
        return elapsedTime != 0 ? TimeUnit.NANOSECONDS.toMillis(elapsedTime) : 0;
    }
}

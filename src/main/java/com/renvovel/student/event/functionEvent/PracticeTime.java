/*
 * Plain holder for a long duration and an int index. Unlike its neighbours, it does not extend
 * BaseEvent.
 */
package com.renvovel.student.event.functionEvent;

public class PracticeTime {
    public long duration;
    public int index;

    public PracticeTime(long duration, int index) {
        this.duration = duration;
        this.index = index;
    }
}

/*
 * Plain holder for a time value and an int tag, with optional start and end times.
 */
package com.renvovel.student.modules.practice.beans;

public class TimeBean {

    public int time;
    public int tag;
    public int startTime;
    public int endTime;
    /**
     * Prints time, tag and startTime; endTime is not included in the output.
     */
    @Override
    public String toString() {
        return "TimeBean{" +
                "time=" + time +
                ", tag=" + tag +
                ", startTime=" + startTime +
                '}';
    }

    /**
     * Leaves startTime and endTime at 0.
     */
    public TimeBean(int time, int tag) {
        this.time = time;
        this.tag = tag;
    }

    public TimeBean(int time, int tag, int startTime, int endTime) {
        this.time = time;
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TimeBean() {

    }

}

package com.renvovel.student.common.views.pitch;

/**
 * One sample of the student's singing: pitch index n heard at time t (ms).
 */
public class MusicPitchUserBean {
    public long t;
    public int n;
}

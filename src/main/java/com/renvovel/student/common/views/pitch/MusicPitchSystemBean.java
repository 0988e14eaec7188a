package com.renvovel.student.common.views.pitch;

/**
 * One note of the score: it lasts from ts to te (ms), has pitch index n (0 to 11), lies in
 * measure j and is beat p of it.
 */
public class MusicPitchSystemBean {
    public long ts;
    public long te;
    public int n;
    public int j;
    public int p;
}

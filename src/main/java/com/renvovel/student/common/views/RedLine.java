/*
 * Plain mutable holder for a line segment's start and stop coordinates and an integer type, with
 * further public "old" and "j"-prefixed coordinate fields that only callers set.
 */
package com.renvovel.student.common.views;

public class RedLine {
    public float startX;
    public float startY;
    public float stopX;
    public float stopY;
    public float oldstartX;
    public float oldstartY;
    public float oldstopX;
    public float oldstopY;
    public float jStartX;
    public float jStartY;
    public float jStopX;
    public float jStopY;
    public int type;

    public RedLine(float startX, float startY, float stopX, float stopY, int type) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
        this.type = type;
    }

    /**
     * Leaves every coordinate and the type at zero.
     */
    public RedLine() {
    }
}

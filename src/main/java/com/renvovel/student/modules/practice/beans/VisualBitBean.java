/*
 * Plain holder of positions, a time, a type and two flags; is_right starts false.
 */
package com.renvovel.student.modules.practice.beans;

public class VisualBitBean {
    public int type;
    public float x;
    public float left_x;
    public float right_x;
    public int time;
    public boolean isShallow;
    public boolean is_right = false;
}

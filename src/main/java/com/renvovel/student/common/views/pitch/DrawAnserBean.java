/*
 * Holds the four edges of one bar's rectangle as plain public fields with getters and setters.
 * Nothing checks that left is below right or top below bottom.
 */
package com.renvovel.student.common.views.pitch;

/**
 * A pitch bar of PitchView: the rectangle it fills.
 */
public class DrawAnserBean {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}

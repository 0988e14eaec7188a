package com.renvovel.student.common.views.pitch;

/**
 * A label of PitchView and the point where it is drawn.
 */
public class DrawTextBean {
    private String text;
    private float x;
    private float y;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}

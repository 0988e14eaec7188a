/*
 * Holds one horizontal line as its y and the x range it spans. The setters only assign, and
 * nothing orders start and end.
 */
package com.renvovel.student.common.views.pitch;

/**
 * A horizontal pitch line of PitchView.
 */
public class DrawLineBean {
    public float lineY;
    public float lineStartX;
    public float lineEndX;

    public void setLineY(float lineY) {
        this.lineY = lineY;
    }

    public void setLineStartX(float lineStartX) {
        this.lineStartX = lineStartX;
    }

    public void setLineEndX(float lineEndX) {
        this.lineEndX = lineEndX;
    }
}

package com.renvovel.student.common.views.pitch;

/**
 * A beat tick of PitchView: a line from its start to its stop point.
 */
public class DrawGapLineBean {
    public float lineStartX;
    public float lineStartY;
    public float lineStopX;
    public float lineStopY;

    public void setLineStartX(float lineStartX) {
        this.lineStartX = lineStartX;
    }

    public void setLineStartY(float lineStartY) {
        this.lineStartY = lineStartY;
    }

    public void setLineStopX(float lineStopX) {
        this.lineStopX = lineStopX;
    }

    public void setLineStopY(float lineStopY) {
        this.lineStopY = lineStopY;
    }
}

/*
 * The fill share and the label sit in volatile fields that the setters write and onDraw reads. The
 * setters call postInvalidate, which queues a redraw from whichever thread they run on. Each draw
 * fits a square ring, inset by the stroke width, into the view's smaller side. It paints the grey
 * full circle first, then the coloured arc over it starting at the top.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Cache gauge: a ring filled to the share of the cache still held, with the size in its middle.
 * setPercent and setText may be called from any thread.
 */
public class CleanView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private volatile float percent;
    private volatile String text = "";

    public CleanView(Context context) {
        this(context, null);
    }

    public CleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#4A90D9"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(22 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Share of the ring to fill, 0 to 1. */
    public void setPercent(float percent) {
        // The value is clamped, so 1.5 fills the whole ring and -0.2 leaves it empty.
        this.percent = Math.max(0, Math.min(1, percent));
        postInvalidate();
    }

    public void setText(String text) {
        // Null becomes an empty string, so drawText always gets a string.
        this.text = text == null ? "" : text;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = trackPaint.getStrokeWidth();
        // The stroke is centred on the oval's edge. Subtracting its full width leaves half a
        // stroke of room on each side, so the ring is not cut off.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; a share of 0.25 gives a
        // 90-degree arc.
        canvas.drawArc(oval, -90, 360 * percent, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent puts the text's vertical middle at
        // the view's centre.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}

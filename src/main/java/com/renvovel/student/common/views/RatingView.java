/*
 * Paints five grey stars in a row. For each star, it then clips to the left part matching the
 * rating and paints the same star in amber over it. setRating clamps the value to 0 to 5 and
 * redraws, and the shared star path is rebuilt at each star's centre before drawing.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars, filled up to the rating (halves and other fractions included).
 */
public class RatingView extends View {

    private static final int STARS = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#D8D8D8"));
        fullPaint.setColor(Color.parseColor("#FFC107"));
    }

    public void setRating(float rating) {
        // Out-of-range values are pinned; for example, -1 becomes 0 and 7 becomes 5.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 16 dp per star, so five squares side by side plus padding.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each star cell is square: the smaller of the content height and a fifth of the content
        // width.
        float cell = Math.min(h, (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS);
        float r = cell * 0.45f;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            float cy = getPaddingTop() + h / 2;
            makeStar(cx, cy, r);
            canvas.drawPath(star, emptyPaint);
            // Fill share of star i. A rating of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3, and
            // a negative value for star 4, which is skipped.
            float fill = Math.min(1, rating - i);
            if (fill > 0) {
                canvas.save();
                // The clip keeps the left part of the star's bounding square, in proportion to the
                // fill share.
                canvas.clipRect(cx - r, cy - r, cx - r + 2 * r * fill, cy + r);
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float cx, float cy, float r) {
        star.reset();
        // Ten points alternate between the outer radius r and the inner radius 0.45 r, 36 degrees
        // apart, starting at the top.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (radius * Math.cos(angle));
            // Subtracted because canvas y grows downward, so an angle of π/2 puts the first point
            // above the centre.
            float y = cy - (float) (radius * Math.sin(angle));
            if (k == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }
}

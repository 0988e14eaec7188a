// Replacement for the jpeng CircleProgress library (no registry serves it): a Fresco progress drawable,
// a ring filled by the load progress with the percentage in its middle.
package com.jpeng.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * The level runs from 0 to MAX_LEVEL (10000), and draw shows nothing at either end; in between it
 * draws a ring whose radius is one eighth of the smaller side, swept clockwise from the top, with
 * the whole percent in the middle. For example, level 2500 gives a quarter arc and 25%.
 */
public class CircleProgress extends Drawable {
    private static final int MAX_LEVEL = 10000;
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CircleProgress(int textColor, int progressColor) {
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6);
        ring.setColor(progressColor);
        text.setColor(textColor);
        text.setTextSize(36);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows this ring over the drawee while its image loads. */
    public void injectFresco(DraweeView<GenericDraweeHierarchy> draweeView) {
        draweeView.getHierarchy().setProgressBarImage(this);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        if (level <= 0 || level >= MAX_LEVEL) return;
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 8f;
        RectF oval = new RectF(b.centerX() - r, b.centerY() - r, b.centerX() + r, b.centerY() + r);
        canvas.drawArc(oval, -90, 360f * level / MAX_LEVEL, false, ring);
        canvas.drawText(level * 100 / MAX_LEVEL + "%", b.centerX(), b.centerY() - (text.ascent() + text.descent()) / 2, text);
    }

    @Override
    public void setAlpha(int alpha) {
        ring.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.setColorFilter(colorFilter);
        text.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int textColor;
        private int progressColor;

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public CircleProgress build() {
            return new CircleProgress(textColor, progressColor);
        }
    }
}

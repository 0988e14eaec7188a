// Replacement for NumberProgressBar (see OnProgressBarListener): a horizontal bar, the reached part coloured,
// with the percentage written at its end; a changed progress is told to the listener.
package com.daimajia.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Colours and sizes are fixed and no XML attributes are read, and the max stays 100 with no
     * setMax, unlike the library, which reads its styled attributes and lets the max be set.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        reached.setColor(Color.parseColor("#FF3D7F"));
        reached.setStrokeWidth(2 * density);
        unreached.setColor(Color.parseColor("#CCCCCC"));
        unreached.setStrokeWidth(1 * density);
        text.setColor(Color.parseColor("#FF3D7F"));
        text.setTextSize(10 * density);
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        progress = Math.max(0, Math.min(progress, MAX));
        if (progress == this.progress) return;
        this.progress = progress;
        invalidate();
        if (listener != null) listener.onProgressChange(progress, MAX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = progress + "%";
        float labelWidth = text.measureText(label), gap = 4 * getResources().getDisplayMetrics().density;
        float y = getHeight() / 2f, end = (getWidth() - labelWidth - 2 * gap) * progress / MAX;
        canvas.drawLine(0, y, end, y, reached);
        canvas.drawText(label, end + gap, y - (text.ascent() + text.descent()) / 2, text);
        canvas.drawLine(end + labelWidth + 2 * gap, y, getWidth(), y, unreached);
    }
}

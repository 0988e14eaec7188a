package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moving wave whose height follows the volume (in dB, 0 to about 120) given by setVolume; start
 * sets it moving, setStarted(false) stops it.
 */
public class VoiceLineView extends View {

    private static final float MAX_VOLUME = 120;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float volume;
    private float phase;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            phase += 0.3f;
            invalidate();
            postDelayed(this, 50);
        }
    };

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#4A90D9"));
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    public void start() {
        setStarted(true);
    }

    /** Sets the wave moving, or stops it where it is. */
    public void setStarted(boolean started) {
        if (started == running) return;
        running = started;
        if (started) post(frame);
        else removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        setStarted(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        // a flat line at silence, a wave of up to half the height at full volume
        float amplitude = Math.max(1, mid * 0.9f * volume / MAX_VOLUME);
        path.reset();
        for (int x = 0; x <= getWidth(); x += 4) {
            float y = mid + amplitude * (float) Math.sin(x * 4 * Math.PI / Math.max(1, getWidth()) + phase);
            if (x == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}

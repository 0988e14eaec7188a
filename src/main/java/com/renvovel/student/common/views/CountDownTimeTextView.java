package com.renvovel.student.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Countdown of a game round, shown as mm:ss. initTimer starts it, pause and restart hold and
 * continue it, clearTimer stops it at its full length.
 */
public class CountDownTimeTextView extends AppCompatTextView {

    private int total;
    private int left;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            if (left > 0) left--;
            show();
            if (left > 0) postDelayed(this, 1000);
            else running = false;
        }
    };

    public CountDownTimeTextView(Context context) {
        super(context);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows this many seconds without counting. */
    public void setTime(int seconds) {
        stop();
        total = seconds;
        left = seconds;
        show();
    }

    /** Counts down from this many seconds. */
    public void initTimer(int seconds) {
        setTime(seconds);
        restart();
    }

    public void pause() {
        stop();
    }

    /** Continues counting from the seconds left. */
    public void restart() {
        if (running || left <= 0) return;
        running = true;
        postDelayed(tick, 1000);
    }

    public void clearTimer() {
        setTime(total);
    }

    public void onDestroy() {
        stop();
    }

    private void stop() {
        running = false;
        removeCallbacks(tick);
    }

    private void show() {
        setText(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
    }
}

/*
 * An ImageView that calls LongClickListener.longClick once after a press has been held for about
 * four seconds. ACTION_DOWN resets the count and starts a runnable that ticks every second while
 * start is true. ACTION_UP or ACTION_CANCEL clears start and removes the pending tick. Every event
 * is consumed and super.onTouchEvent is never called, so the View's own click handling does not
 * run.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class LongClickImageView extends ImageView {

    private LongClickListener longClickListener;

    public LongClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public LongClickImageView(Context context) {
        super(context);
    }

    public LongClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int time = 0;
    boolean start = false;

    /**
     * The no-argument Handler posts to the looper of the thread that builds the view.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (start) {
                time = time + 1;
                // The count goes on rising after 4, so a single press fires once. Example: down at
                // 0 s gives ticks at 1, 2, 3 and 4 s, and the call comes at 4 s.
                if (time == 4) {
                    longClickListener.longClick();
                }
                handler.postDelayed(this, 1000);
            }

        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start = true;
                time = 0;
                // time is reset on each press, so a new press always counts from zero.
                handler.postDelayed(runnable, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                start = false;
                // Removing the callback drops a tick that is still waiting, and the cleared flag
                // stops a tick that is already running from posting again.
                handler.removeCallbacks(runnable);
                break;
        }
        return true;
    }

    public interface LongClickListener {
        void longClick();
    }
}

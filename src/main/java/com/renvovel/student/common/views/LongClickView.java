/*
 * An ImageView that decides, minTime ms after each press, whether it was a tap or a long press.
 * dispatchTouchEvent counts the press in mCounter, clears isReleased and posts mLongPressRunnable.
 * ACTION_UP only sets isReleased. When the runnable runs it takes one off the counter and calls
 * the short listener if the finger was lifted or a later press is still waiting; otherwise it
 * calls the long listener. So a tap is reported when minTime has passed, not at release, and every
 * event is consumed without calling super.
 */
package com.renvovel.student.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class LongClickView extends ImageView {
    /**
     * 记录用户是否松开的变量
     */
    private boolean isReleased;
    /**
     * The number of presses whose runnable has not yet run.
     */
    private int mCounter;
    private int minTime = 300;

    private OnMyLongClickListener longClickListener;
    private OnMyClickListener shortClickListener;

    public int getMinTime() {
        return minTime;
    }

    /**
     * 设置触发为长按的时间，默认为300ms，即300ms后还没有松开则触发为长按
     *
     * @param minTime
     */
    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public OnMyClickListener getShortClickListener() {
        return shortClickListener;
    }

    public void setShortClickListener(OnMyClickListener shortClickListener) {
        this.shortClickListener = shortClickListener;
    }

    public OnMyLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(OnMyLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    public LongClickView(Context context) {
        this(context, null);
    }

    public LongClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LongClickView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    private Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            mCounter--;
            // Example: two downs inside 300 ms leave the counter at 2. The first runnable takes it
            // to 1 and reports a short click; the second takes it to 0 and checks isReleased.
            if (mCounter > 0 || isReleased) {//如果计数器大于0，说明当前已不是以前的那次点击事件。
                if (null != shortClickListener) {
                    shortClickListener.onClick();
                }
                return;
            }
            if (null != longClickListener) {//触发长按事件。
                longClickListener.onLongClick();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCounter++;
                isReleased = false;
                //按下时，延迟minTime执行
                postDelayed(mLongPressRunnable, minTime);
                break;
            case MotionEvent.ACTION_UP:
                //松开后，记录已松开
                isReleased = true;
                break;
        }
        return true;
    }

    public interface OnMyLongClickListener {
        void onLongClick();
    }

    public interface OnMyClickListener {
        void onClick();
    }
}

/*
 * Counts elapsed time upward and shows it as hh:mm:ss. A java.util.Timer posts message 1 each
 * second to a Handler that advances seconds, minutes and hours and rewrites the text. initTimer
 * starts from zero, pause stops ticking but keeps the counters, restart resumes from them, and
 * clearTimer stops and zeroes them. totle_time is a separate tick count read and written through
 * its getter and setter.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器
 */
public class TimeTextView extends TextView
{
    /**
     * Shown at start and after clearTimer, matching the zeroed counters.
     */
    private static final String INITIALTIME = "00:00:00";

    private Timer timer;
    private TimerTask timerTask;
    private boolean isRun = false;
    private int seconds, minutes, hours;
    private Context mContext;
    /**
     * Counts every tick; neither initTimer nor clearTimer resets it, only setTotle_time changes
     * it.
     */
    private long totle_time;

    Map<String, Long> map = new HashMap<>();

    public TimeTextView(Context context)
    {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // For example, at 00:59:59 the next tick makes seconds 60, which rolls minutes to 60,
            // which rolls hours to 1, showing 01:00:00; hours has no upper limit.
            seconds++;
            totle_time++;
            if (seconds == 60)
            {
                minutes++;
                seconds = 0;
            }
            if (minutes == 60)
            {
                hours++;
                minutes = 0;
            }
            //更新UI
            setText(StringUtils.friendlyStr(hours) + ":" + StringUtils.friendlyStr(minutes) + ":" + StringUtils.friendlyStr(seconds));
        }
    };


    /**
     * 开始计时
     */
    public void initTimer()
    {

        if (!isRun)
        {
            isRun = true;
            timer = new Timer();
            timerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    handler.sendEmptyMessage(1);
                }
            };
            setText(INITIALTIME);
            hours = 0;
            minutes = 0;
            seconds = 0;
            // The first tick comes after one second, so 00:00:00 stays shown for the first second.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * 暂停计时任务
     */
    public void pause()
    {
        if (isRun)
        {
            isRun = false;
            if (timerTask != null)
            {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null)
            {
                timer.cancel();
            }
            timer = null;
        }
    }

    /**
     * 恢复计时任务
     */
    public void restart()
    {
        if (!isRun)
        {
            isRun = true;
            timer = new Timer();
            timerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    handler.sendEmptyMessage(1);
                }
            };
            setText(StringUtils.friendlyStr(hours) + ":" + StringUtils.friendlyStr(minutes) + ":" + StringUtils.friendlyStr(seconds));
            // The zero delay adds a second as soon as the timer starts, unlike the one-second
            // delay in initTimer.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 清理计时器
     */
    public void clearTimer()
    {
        // The reset happens only while running, so after pause this does nothing and the paused
        // time stays shown.
        if (isRun)
        {
            isRun = false;
            if (timerTask != null)
            {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null)
            {
                timer.cancel();
            }
            timer = null;
            setText(INITIALTIME);
            hours = 0;
            minutes = 0;
            seconds = 0;
        }
    }

    public void onDestroy()
    {
        Map<String, Long> timemap = BaseApplication.getInstance().getMap();
        if (timemap == null)
        {
            timemap = new HashMap<>();
        }
        clearTimer();
    }

    public void onCreate(Bundle savedInstanceState)
    {
    }


    @Override
    public Parcelable onSaveInstanceState()
    {
        // Only the superclass state is saved; the counters and totle_time are not kept across
        // recreation.
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        super.onRestoreInstanceState(state);
    }

    public long getTotle_time()
    {
        return totle_time;
    }

    public void setTotle_time(long totle_time)
    {
        this.totle_time = totle_time;
    }
}

/*
 * Counts a button down in whole seconds. initTimer starts a java.util.Timer whose task posts
 * message 1 each second to a Handler, which shows timebefore + seconds + timeafter and subtracts
 * 1000 ms from length; at zero it stops the timer, re-enables the button and calls timeEnd. pause
 * and continueTask stop and restart ticks without touching length, and clearTimer also re-enables
 * the button. onDestroy saves the remaining time and the wall-clock time into the application map,
 * and onCreate uses them to resume a countdown that has not yet run out.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时按钮
 */
public class TimeButton extends Button implements View.OnClickListener
{

    /**
     * Remaining countdown in milliseconds; each tick subtracts 1000, and setLength rounds it up to
     * whole seconds.
     */
    private long length = 60 * 1000;// 倒计时长度,这里给了默认60秒
    /**
     * initTimer copies this back into length once a countdown has run down to zero, so the button
     * can be started again.
     */
    private long totalLength = 60 * 1000;
    /**
     * Of these two, only clickbefore is read, by initText, where a non-empty value replaces the
     * countdown text.
     */
    private String clickafter = "", clickbefore = "";
    private String timebefore = "", timeafter = "";// 显示模式：设置为 0s等  ---timebefore+当前时+timeafter
    /**
     * Keys under which onDestroy stores the remaining length and the save time in the application
     * map that onCreate reads back.
     */
    private final String TIME = "time";
    private final String CTIME = "ctime";
    private Timer timer;
    private TimeCallback timeCallback;
    private TimerTask timerTask;
    private volatile boolean isRun = false;
    private Context mContext;

    Map<String, Long> map = new HashMap<>();//保存时间
    private OnClickListener mOnclickListener;

    public TimeButton(Context context)
    {
        super(context);
        if (isInEditMode())
        {
            return;
        }
        setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        if (isInEditMode())
        {
            return;
        }
        setOnClickListener(this);
        mContext.getResources().getString(R.string.get_yzm);
    }

    private Object mLock = new Object();

    private void setText1(String text)
    {
        synchronized (mLock)
        {
            setText(text);
        }
    }

    private void setText1(int resid)
    {
        synchronized (mLock)
        {
            setText(resid);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            if (isRun)
            {
                // For example, length 60000 shows 60 and becomes 59000; at length 1000 it shows 1,
                // drops to 0 and ends the countdown, so the last number shown is 1. The clamp
                // keeps a value under one second from showing 0.
                int su = (int) (length / 1000);
                String  t= timebefore + (su <= 0 ? 1 : su) + timeafter;
                setText1(t);
                length -= 1000;
                if (length <= 0)
                {
                    // clearTimer runs before timeEnd and sets isRun to false, so the callback can
                    // start a new countdown with initTimer.
                    clearTimer();
                    setEnabled(true);
                    if (timeCallback != null)
                    {
                        timeCallback.timeEnd();
                    }
                }
                else
                {
                    if (timeCallback != null)
                    {
                        timeCallback.timeGo(length);
                    }
                }
            }
        }
    };

    /**
     * 开始倒计时
     */
    public void initTimer()
    {

        if (!isRun)
        {
            // A countdown that ran out leaves length at 0 or below, while a paused one keeps its
            // remaining value and resumes from it.
            if (length <= 0)
            {
                length = totalLength;
            }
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
            setEnabled(false);
            if (timeCallback != null)
            {
                timeCallback.timeStart();
            }
            // The zero delay makes the first tick show the full count at once, then one tick
            // follows each second.
            timer.schedule(timerTask, 0, 1000);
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
     * 继续计时任务
     */

    public void continueTask()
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
            initText();
            timer.schedule(timerTask, 0, 1000);
        }
    }

    public void initText()
    {
        // Shows clickbefore when it is set, otherwise the whole seconds left, so 42000 ms shows
        // 42.
        setText(StringUtils.isEmpty(clickbefore) ? timebefore + length / 1000 + timeafter : clickbefore);
    }

    /**
     * 清理计时器
     */
    public void clearTimer()
    {
        // Drops ticks the timer thread already posted, even when not running, so no extra number
        // appears after the stop.
        handler.removeMessages(1);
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
            setEnabled(true);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l)
    {
        // The constructors pass the button itself, the only listener handed to the View; any other
        // listener is kept and called from onClick.
        if (l instanceof TimeButton)
        {
            super.setOnClickListener(l);
        }
        else
        {
            this.mOnclickListener = l;
        }
    }

    @Override
    public void onClick(View v)
    {
        if (mOnclickListener != null)
        {
            mOnclickListener.onClick(v);
        }
    }

    public void onDestroy()
    {
        Map<String, Long> timemap = BaseApplication.getInstance().getMap();
        if (timemap == null)
        {
            timemap = new HashMap<>();
        }
        timemap.put(TIME, length);
        timemap.put(CTIME, System.currentTimeMillis());
        clearTimer();
        MyLogUtil.e("onDestroy");
    }

    public void onCreate(Bundle savedInstanceState)
    {
        Map<String, Long> timemap = BaseApplication.getInstance().getMap();
        MyLogUtil.e(String.valueOf(timemap));
        if(timemap==null){
            return;
        }
        if(timemap.size()<=0){
            return;
        }
        Long ctime = timemap.get(CTIME);
        Long l = timemap.get(TIME);
        // For example, 30000 ms saved at time T and restored at T+10000 gives a = 10000 - 30000 =
        // -20000, so 20 seconds remain; a positive a means the countdown already ended.
        long a = System.currentTimeMillis() - ctime - l;
        // Clearing the map means a saved state is restored at most once.
        timemap.clear();
        if (a > 0)
        {   //如果小于0，则显示时间
            return;
        }
        // initTimer() already schedules the task
        initTimer();
        // The first tick is handled later on the handler's thread, so when onCreate runs on that
        // thread the count goes on from this restored value rather than from totalLength.
        length = Math.abs(a);
        setText(timebefore + length / 1000 + timeafter);
        setEnabled(false);
    }

    public TimeButton setLength(long len)
    {
        // Rounds up to whole seconds: 2500 gives i = 500 and length 3000.
        long i = len % 1000;
        if (i > 0)
        {
            length = len + (1000 - i);
        }
        else
        {
            length = len;
        }
        totalLength = length;
        return this;
    }

    public void setTimeafter(String timeafter)
    {
        this.timeafter = timeafter;
    }

    public void setTimebefore(String timebefore)
    {
        this.timebefore = timebefore;
    }

    public void setClickafter(String clickafter)
    {
        this.clickafter = clickafter;
    }

    public void setClickbefore(String clickbefore)
    {
        this.clickbefore = clickbefore;
    }

    /**
     * 倒计时回调接口
     */
    public interface TimeCallback
    {
        void timeGo(long time);

        void timeEnd();

        void timeStart();
    }

    public void setTimeCallback(TimeCallback callback)
    {
        this.timeCallback = callback;
    }

    public void setStaticText(String i)
    {
        clearTimer();
        setText1(i);
    }

    public void setStaticText(int txt)
    {
        clearTimer();
        setText1(txt);
    }
}

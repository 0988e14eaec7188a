/*
 * Draws a horizontally scrollable timeline that compares a user's answer times with the expected
 * times. setViewData parses the expected times (millisecond values joined by newlines) into
 * rounded bars spanning a tolerance window, and the user's times (comma-separated milliseconds)
 * into dots. A dot turns green when it falls inside any bar's window and yellow otherwise. Every
 * position is the time in seconds multiplied by sudu pixels per second. Dragging scrolls the view
 * with scrollTo, clamped to the content width; releasing starts an OverScroller fling that
 * computeScroll advances each frame. init must run before setViewData, because it creates the
 * lists, the scroller and sudu.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.renvovel.student.modules.practice.beans.VisualBitBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VisualBitView extends View {

    Paint greyPaint;
    Paint shallowGreyPaint;
    Paint yellowPaint;
    Paint greenPaint;
    private List<VisualBitBean> rightList;
    private List<VisualBitBean> myList;
    /**
     * Pixels per second of answer time (40dp); every x coordinate is time / 1000 * sudu.
     */
    private int sudu;
    private float rectH;
    private float lineY;
    /**
     * Content width in pixels; the scroll limit is totalTextLength - getWidth(). It stays 2000
     * until setViewData receives at least one expected time.
     */
    private int totalTextLength = 2000;//设置一个初始宽度

    private String wucha;//误差
    private String myAnswer;//我的答案，10，20，30类似这种的
    private String rightAnswer;//正确答案(\n连接的)12\n33类似这种的

    private int viewHight;
    private int touchSlop;
    Context mContext;

    /**
     * 滑动相关
     */
    private int mMaxVelocity;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;

    /**
     * 滑动边界
     */
    private int leftBorder;
    private int rightBorder;
    private float currDownX;
    private boolean isOnBorder;


    /**
     * 误差时间
     * 单位毫秒
     */
    private int wuchaTime;

    public VisualBitView(Context context) {
        this(context, null);
    }

    public VisualBitView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualBitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void setViewData(String myAnswer, String rightAnswer, String wucha) {
        this.myAnswer = myAnswer;
        this.rightAnswer = rightAnswer;
        this.wucha = wucha;
        //误差时间
        wuchaTime = StringUtils.isEmpty(wucha) ? 200 : StringUtils.parseInt(wucha);
        // An empty tolerance falls back to 200 ms. Clearing both lists makes a repeated call
        // replace the data rather than append to it.
        rightList.clear();
        myList.clear();
        //1.先把正确答案添加进去
        if (!StringUtils.isEmpty(rightAnswer)) {
            String[] rightArray = rightAnswer.split("\n");
            // Shading alternates, starting with the shallow paint, so neighbouring bars whose
            // windows overlap stay distinguishable.
            boolean isShallow = true;
            for (String rightStr : rightArray) {
                VisualBitBean visualBitBean = new VisualBitBean();
                visualBitBean.type = 1;
                visualBitBean.time = StringUtils.parseInt(rightStr);
                //计算位置
                float rig = visualBitBean.time / 1000.0f * sudu * 1.0f;
                // Example with sudu = 80 px: time 1500 gives x = 1.5 * 80 = 120; a 200 ms
                // tolerance gives 0.2 * 80 = 16, so left_x = 104 and right_x = 136.
                visualBitBean.x = rig;
                //误差位置
                visualBitBean.left_x = rig - ((wuchaTime / 1000.0f * sudu) * 1.0f);
                visualBitBean.right_x = rig + ((wuchaTime / 1000.0f * sudu) * 1.0f);
                visualBitBean.isShallow = isShallow;
                if (isShallow) {
                    isShallow = false;
                } else {
                    isShallow = true;
                }
                rightList.add(visualBitBean);
            }
        }
        //********************设置 totalTextLength***********************
        if (rightList.size() > 0) {
            // The width comes from the last parsed entry rather than the largest time, so the
            // order of rightAnswer decides it.
            VisualBitBean last = rightList.get(rightList.size() - 1);//应该显示到的最后位置
            // Example: a last time of 3000 with sudu 80 gives (3000 + 1000) / 1000 * 80 = 320 px.
            float wid_px = (last.time + 1000) / 1000.0f * sudu * 1.0f;//最后一个时间再往后移动+1秒为初始段落总宽度
            int phoneWidth = DisplayUtil.getWidthInPx(getContext());
            phoneWidth = phoneWidth - DisplayUtil.dp2px(getContext(), 15);
            // Short answers are widened to the screen width less 15dp, so such content only
            // scrolls if the view is narrower than that.
            if (wid_px < phoneWidth) {
                totalTextLength = phoneWidth;
            } else {
                totalTextLength = (int) wid_px;
            }
        }
        //****************************************************************
        //2.再添加我的答案
        if (!StringUtils.isEmpty(myAnswer)) {
            String[] myArray = myAnswer.split(",");
            for (String myStr : myArray) {
                VisualBitBean visualBitBean = new VisualBitBean();
                visualBitBean.type = 2;
                visualBitBean.time = StringUtils.parseInt(myStr);
                // User dots get only a centre x; left_x and right_x are never set for type 2.
                visualBitBean.x = visualBitBean.time / 1000.0f * sudu * 1.0f;
                myList.add(visualBitBean);
            }
        }
        //3.比较
        for (VisualBitBean my : myList) {
            for (VisualBitBean right : rightList) {
                // The window is inclusive: with tolerance 200, a tap at 1700 matches an expected
                // 1500. The loop stops at the first match, and one expected time can mark several
                // taps correct.
                if (my.time <= right.time + wuchaTime && my.time >= right.time - wuchaTime) {
                    my.is_right = true;
                    break;
                }
            }
        }
        // Stops any running fling and returns to the left edge so the new data starts at its
        // beginning.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
        invalidate();
    }

    public void init() {
        rightList = new ArrayList<>();
        myList = new ArrayList<>();
        sudu = DisplayUtil.dp2px(mContext, 40);
        viewHight = DisplayUtil.dp2px(mContext, 80);
        rectH = DisplayUtil.dp2px(mContext, 4);
        // Centre of the nominal 80dp height; onMeasure is not overridden, so the real height comes
        // from the layout.
        lineY = viewHight / 2.0f;
        greyPaint = new Paint();
        greyPaint.setColor(Color.parseColor("#c9c9c9"));
        greyPaint.setStyle(Paint.Style.FILL);
        greyPaint.setAntiAlias(true);
        greyPaint.setStrokeWidth(2);
        shallowGreyPaint = new Paint();
        // The 0x80 alpha makes this the half-transparent variant of the grey.
        shallowGreyPaint.setColor(Color.parseColor("#80c9c9c9"));
        shallowGreyPaint.setStyle(Paint.Style.FILL);
        shallowGreyPaint.setAntiAlias(true);
        shallowGreyPaint.setStrokeWidth(2);
        yellowPaint = new Paint();
        yellowPaint.setColor(Color.parseColor("#ff9f00"));
        yellowPaint.setStyle(Paint.Style.FILL);
        yellowPaint.setAntiAlias(true);
        yellowPaint.setStrokeWidth(2);
        greenPaint = new Paint();
        greenPaint.setColor(Color.parseColor("#33cc00"));
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setAntiAlias(true);
        greenPaint.setStrokeWidth(2);

        ViewConfiguration configuration = ViewConfiguration.get(mContext);
        // Caps the velocity computed on ACTION_UP, which limits how far a fling travels.
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(mContext);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        //画这个灰色的线
        canvas.drawLine(0, lineY, totalTextLength, lineY, greyPaint);
        for (VisualBitBean right : rightList) {
            if (right.isShallow) {
                //圆角矩形
                RectF rectf = new RectF(right.left_x + rectH, lineY - rectH, right.right_x + rectH, lineY + rectH);// 设置个新的长方形
                canvas.drawRoundRect(rectf, rectH, rectH, shallowGreyPaint);//第二个参数是x半径，第三个参数是y半径
            } else {
                //圆角矩形
                RectF rectf = new RectF(right.left_x + rectH, lineY - rectH, right.right_x + rectH, lineY + rectH);// 设置个新的长方形
                canvas.drawRoundRect(rectf, rectH, rectH, greyPaint);//第二个参数是x半径，第三个参数是y半径
            }
        }
        for (VisualBitBean my : myList) {
            if (my.is_right) {
                //画 我的答案
                canvas.drawCircle(my.x + rectH, lineY, rectH, greenPaint);
            } else {
                //画 我的答案
                canvas.drawCircle(my.x + rectH, lineY, rectH, yellowPaint);
            }
        }
    }

    float downX;
    private float lastDownX;
    float last_move;
    int last_scroll;
    int total_dis;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the content fits, the view returns false, so it neither consumes touches nor
        // scrolls.
        if (totalTextLength <= getWidth()) {
            return false;
        }
        initVelocityTrackerIfNotExists();
        // Every event is fed to a tracker that is created lazily and released on ACTION_UP.
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                // Raw screen coordinates are used so the view's own scrolling does not move the
                // reference point between events.
                currDownX = event.getRawX();
                lastDownX = currDownX;
                last_scroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                currDownX = event.getRawX();
                // dx is positive when the finger moves left, which advances the content. Clamp
                // example: width 500, total 2000, scrollX 1490 and dx 20 give min(1510, 1500) =
                // 1500.
                int dx = (int) (lastDownX - currDownX);
                scrollTo(Math.max(0, Math.min(getScrollX() + dx, totalTextLength - getWidth())), 0);
                isOnBorder = false;
                lastDownX = currDownX;
                return true;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;

                // 计算当前的速度
                velocityTracker.computeCurrentVelocity(1000, mMaxVelocity);

                // 获取当前的速度
                int xVelocity = (int) velocityTracker.getXVelocity();
                // The sign is flipped because a leftward swipe gives a negative velocity while
                // scrollX must grow.
                fling(-xVelocity);

                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //设置此view的所有父类都不能拦截事件，当然我们此view的touch事件不用拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //停止不能拦截事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void fling(int velocityX) {
        mScroller.forceFinished(true);
        // The fling is bounded to 0..totalTextLength - getWidth() horizontally, with y fixed at 0.
        // postInvalidateOnAnimation makes computeScroll run on the next frame.
        mScroller.fling(getScrollX(), 0, velocityX, 0, 0, totalTextLength - getWidth(), 0, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }


    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            // Taken from the platform pool and returned by recycleVelocityTracker.
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 回收VelocityTracker
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the fling is running. Each frame scrolls to the
        // new position and schedules another frame, and the chain ends when the fling finishes or
        // ACTION_DOWN force-finishes it.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}

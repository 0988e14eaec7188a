/*
 * Draws a rounded horizontal bar on a white background whose filled length is currentCount /
 * maxCount of the width, coloured by how full it is. onMeasure stores the size in mWidth and
 * mHeight, and onDraw uses them. setCurrentCount clamps against the current maxCount and triggers
 * a redraw, so setMaxCount should be called first.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按进度分段着色的圆角进度条
 *
 */
public class SpringProgressView extends View {

    private static final int[] SECTION_COLORS = {Color.GREEN, Color.YELLOW, Color.RED};

    /*三种颜色*/
    private int BLUE = Color.parseColor("#2880bb");
    private int ORANGE = Color.parseColor("#ff8f0b");
    private int RED = Color.parseColor("#e60000");

    private Paint mPaint;
    // 进度条最高高度
    private int mHeight;
    // 进度条宽度
    private int mWidth;
    // 进度的总长度
    private float maxCount;
    // 当前进度的位置
    private float currentCount;

    public SpringProgressView(Context context) {
        super(context);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A fresh Paint on each draw, so no colour carries over between frames.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // 圆角半径
        int radius = mHeight /2;

        mPaint.setColor(Color.rgb(71, 76, 80));
        RectF background = new RectF(0, 0 , mWidth, mHeight);

        mPaint.setColor(Color.WHITE);
        // The background is inset 2px on every side; the fill uses the same inset so it lines up
        // inside it.
        RectF outBg = new RectF(2, 2 , mWidth - 2, mHeight - 2);
        canvas.drawRoundRect(outBg, radius, radius, mPaint);

        //画进度
        drawProgressWithOneColor(canvas,radius);

    }

    /**
     * Fills from x = 2 to (mWidth - 2) * percentage. With max 100, current 60 and width 402, that
     * is 0.6, ending at 240, drawn orange. Zero progress is drawn transparent. With maxCount 0 the
     * float division gives NaN or Infinity rather than throwing.
     */
    private void drawProgressWithOneColor(Canvas canvas,int radius){
        float percentage = currentCount / maxCount;
        RectF sectionRecf = new RectF(2, 2, (mWidth - 2) * percentage, mHeight - 2);
        // Band edges are inclusive at the top: exactly 0.5 is blue and exactly 0.75 is orange.
        if(percentage <= 0.5f){
            if(percentage != 0){
                mPaint.setColor(BLUE);
                canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
            }else {
                mPaint.setColor(Color.TRANSPARENT);
                canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
            }
        }else if(percentage > 0.5f && percentage <= 0.75f){
            mPaint.setColor(ORANGE);
            canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
        }else if(percentage > 0.75f){
            mPaint.setColor(RED);
            canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
        }
    }

    /**
     * Layered variant with a 3px inset that draws the higher band first and paints lower bands
     * over it. At 0.9 it draws red to 0.9, then yellow to 0.75, then green to 0.5.
     */
    private void drawProgress(Canvas canvas, int radius) {
        float percentage = currentCount / maxCount;
        RectF sectionRecf = new RectF(3, 3, (mWidth - 3) * percentage, mHeight - 3);

        if (percentage <= 0.5f) {
            if(percentage != 0){
                mPaint.setColor(Color.GREEN);
                canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
            }else {
                mPaint.setColor(Color.TRANSPARENT);
                canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
            }
            return;
        }

        if (percentage > 0.5f && percentage <= 0.75f) {
            mPaint.setColor(Color.YELLOW);
            canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
            sectionRecf = new RectF(3, 3, (mWidth - 3) *  0.5f, mHeight - 3);
            mPaint.setColor(Color.GREEN);
            canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
        } else if (percentage > 0.75f) {
            mPaint.setColor(Color.RED);
            canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
            sectionRecf = new RectF(3, 3, (mWidth - 3) *  0.75f, mHeight - 3);
            mPaint.setColor(Color.YELLOW);
            canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
            sectionRecf = new RectF(3, 3, (mWidth - 3) *  0.5f, mHeight - 3);
            mPaint.setColor(Color.GREEN);
            canvas.drawRoundRect(sectionRecf, radius, radius, mPaint);
        }
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 15dp at density 1.5 is 22.5 + 0.5 = 23px.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * Does not redraw, and it does not re-clamp a currentCount that is already set.
     */
    public void setMaxCount(float _maxCount) {
        maxCount = _maxCount;
    }

    public void setCurrentCount(float _currentCount) {
        // Only the upper bound is clamped: with max 100, 130 becomes 100, but negative values pass
        // through.
        currentCount = _currentCount > maxCount ? maxCount : _currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    /**
     * 获得宽高
     * 由于在布局文件，可以设置WRAP_CONTENT 如果设置此值， 那么View则无法知道多大，需要我们处理此情况
     * 这里默认设置高度为15dp
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // With wrap_content the AT_MOST size is taken whole, so the bar fills the available width;
        // UNSPECIFIED gives 0.
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            mWidth = widthSpecSize;
        } else {
            mWidth = 0;
        }
        // Only an exact height is honoured; otherwise the bar is 15dp tall.
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = heightSpecSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}

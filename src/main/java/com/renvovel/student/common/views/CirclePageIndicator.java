/*
 * Draws one dot per adapter page, centred as a row, and repaints when the attached ViewPager
 * selects another page. setViewPager must be called before anything is drawn. Until then, or while
 * the pager has no adapter or no pages, onDraw draws nothing. The dot count is read from the
 * adapter on every draw.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled.
 */
public class CirclePageIndicator extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager mViewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp in pixels. Dot centres are spaced three radii apart, and the view
        // asks for four radii of height plus padding.
        radius = 3 * getResources().getDisplayMetrics().density;
        normalPaint.setColor(Color.parseColor("#CCCCCC"));
        selectedPaint.setColor(Color.parseColor("#888888"));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // The current page is read from the pager here because the listener only reports later
        // selections.
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mViewPager == null || mViewPager.getAdapter() == null) return;
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) return;
        float gap = radius * 3;
        // This centres the row. With 3 pages and a 9 px gap on a 100 px wide view, the outer
        // centres lie 18 px apart, so the first centre is at (100 - 18) / 2 = 41.
        float start = (getWidth() - (count - 1) * gap) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * gap, cy, radius, i == current ? selectedPaint : normalPaint);
        }
    }
}

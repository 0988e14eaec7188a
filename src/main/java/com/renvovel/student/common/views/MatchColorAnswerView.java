/*
 * Draws one row of square cells, one per bean in the list, each filled with that bean's color.
 * Cells are separated by gaps of lineW pixels. setMatchColor stores the list and triggers a new
 * measure and draw. onMeasure sets the height to one cell's width using the same formula as
 * onDraw, so the two must change together. With a null or empty list, nothing is drawn and the
 * height is 0.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renvovel.student.modules.practice.beans.MatchAnswerColorBean;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;

public class MatchColorAnswerView extends View {
    Paint paint;

    /**
     * One dp in pixels. It is the gap placed after each cell, and five times it is taken off the
     * width before the width is split into cells.
     */
    public int lineW;

    ArrayList<MatchAnswerColorBean> matchAnswerColorBeans;

    public MatchColorAnswerView(Context context) {
        this(context,null);
    }

    public MatchColorAnswerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MatchColorAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        lineW = DisplayUtil.dp2px(context,1.0f);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * The list is kept by reference. Passing null clears the drawing and brings the measured
     * height back to 0.
     */
    public void setMatchColor(ArrayList<MatchAnswerColorBean> matchAnswerColorBeans) {
        this.matchAnswerColorBeans = matchAnswerColorBeans;
        // The measured height follows the list size, so a new layout is asked for as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matchAnswerColorBeans==null) {
            return;
        }
        // With an empty list the loop body never runs, so a count of 0 is never divided by.
        int count = matchAnswerColorBeans.size();
        int i = 1;
        for (MatchAnswerColorBean matchAnswerColorBean: matchAnswerColorBeans) {

            paint.setColor(matchAnswerColorBean.color);
            // For example, a width of 300 with lineW 2 and 4 beans gives (300 - 10) / 4 = 72.5,
            // truncated to 72.
            int itemW = (int) ((getWidth() - lineW * 5) / (count * 1.0f));
            Rect rect = new Rect();
            // Each earlier cell shifts this one by its width plus one gap, so cell 2 spans 74 to
            // 146 in that example.
            rect.left = (i-1)*itemW+(i-1)*lineW;
            rect.right = i*itemW+(i-1)*lineW;
            rect.top = 0;
            rect.bottom = itemW;
            canvas.drawRect(rect,paint);
            i++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // the view is one row of square color cells, so its height is one cell's width
        int height = 0;
        if (matchAnswerColorBeans!=null && !matchAnswerColorBeans.isEmpty()) {
            // The height is taken from the spec's size whatever its mode, so it matches the cell
            // width onDraw computes from the laid-out width.
            height = (int) ((widthSize-lineW*5)/(matchAnswerColorBeans.size() * 1.0f));
        }

        setMeasuredDimension(widthSize,height);
    }


}

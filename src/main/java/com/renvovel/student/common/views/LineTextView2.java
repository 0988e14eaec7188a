/*
 * Draws a list of short items in two columns, one item per cell, using its own paint rather than
 * TextView's text layout. setText (one item per character) and setTexts (one item per list entry)
 * each build a new paint, store the items in texts and num, take oneHight from the first item's
 * first character, then request a layout and a redraw. onMeasure keeps the width it is offered and
 * sets the height from the row count, at two items per row. onDraw first re-applies the padding
 * through init and then lets drawText put even-indexed items in the left column and odd-indexed
 * ones in the right.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renvovel.student.R;

import java.util.List;

@SuppressLint("AppCompatCustomView")
public class LineTextView2 extends TextView {

    private String str;
    private String[] texts;
    private int num;
    private int oneHight;
    private int oneWidth;
    private int innerSpace;
    private int viewWidth;
    private int viewHight;
    private int textSize = 15;
    private TextPaint paint;
    private Context context;
    private int titleWidth = 0;

    public LineTextView2(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public LineTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init();
        drawText(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = measure(heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Rows are num/2 rounded up, capped at 7, and each row is oneHight plus top and bottom
     * padding; num 0 still gets one row. Example: oneHight 30, top padding 20 px and bottom 0 (as
     * init sets at density 2) with num 5 gives 3 rows, so 150 px. The mode and size of the spec
     * are not used.
     */
    private int measure(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        //每行高度包含内边距，两项一行
        if (num <= 2) {
            result = oneHight + getPaddingTop() + getPaddingBottom();
        } else if (num > 2 && num <= 4) {
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 2;
        } else if (num > 4 && num <= 6) {
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 3;
        } else if (num > 6 && num <= 8) {
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 4;
        } else if (num > 8 && num <= 10) {
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 5;
        } else if (num > 10 && num <= 12) {
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 6;
        } else if (num > 12) {
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 7;
        }

        return result;
    }


    private void drawText(Canvas canvas) {

        if (num == 0) {
            return;
        }

        //计算每个字符中间间距（除第一个字符外）
        innerSpace = dip2px(getContext(), 10);
        // The baseline step is oneHight plus half the padding, since viewHight is oneHight plus
        // both paddings. Example: oneHight 30 and top padding 20 give viewHight 50 and lineY 40,
        // so item 3 lands in row 2 at y 80.
        int lineY = oneHight;
        lineY = lineY + (viewHight - oneHight) / 2;
        for (int i = 0; i < num; i++) {
            int row = (i / 2) + 1;
            int y = row * lineY;
            // Even indexes start at the left padding; odd ones are moved right by titleWidth plus
            // 10 dp, and titleWidth stays 0 until setTexts has run.
            if (i % 2 == 0) {
                canvas.drawText(texts[i], getPaddingLeft(), y, paint);
            } else if (i % 2 == 1) {
                canvas.drawText(texts[i], getPaddingLeft() + innerSpace + titleWidth, y, paint);
            }
        }
    }

    private void init() {
        // Runs from the constructors and again on every draw, so the padding is always left 0, top
        // 10 dp, right 10 dp, bottom 0 whatever a layout sets; viewHight depends on oneHight and
        // is only padding before a setter has run.
        setPadding(0, dip2px(context, 10), dip2px(context, 10), 0);
        //获取控件的宽，高
        viewWidth = getWidth();
        viewHight = oneHight + getPaddingBottom() + getPaddingTop();
    }

    /**
     * Splits the string into single UTF-16 chars. Requests a new layout, so the height follows the
     * new row count.
     */
    public void setText(String s) {
        if (s == null) {
            return;
        }
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.black));
        paint.setTextSize(dip2px(context, textSize));
        str = s;
        num = s.length();
        // The width of one fixed reference character goes into oneWidth.
        Rect chineseCharBounds = firstCharBounds("汉");
        //获取测量文字的最大宽度
        oneWidth = chineseCharBounds.width();
        // An empty string cannot be measured by firstCharBounds, so the reference character's
        // bounds stand in for it.
        Rect stringCharBounds = num > 0 ? firstCharBounds(s) : chineseCharBounds;
        // The height comes from the first character only, because firstCharBounds measures one
        // char.
        oneHight = stringCharBounds.height();
        String[] strs = new String[num];
        for (int i = 0; i < num; i++) {
            strs[i] = s.substring(i, i + 1);
        }
        texts = strs;

        requestLayout(); //重新布局

        //重新绘制此view
        invalidate();
    }

    public void setTexts(List<String> texts) {
        if (texts == null) {
            return;
        }
        // A null or empty list returns early and leaves the previous items, paint and sizes as
        // they were.
        if (texts.size() == 0) {
            return;
        }
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.black));
        paint.setTextSize(dip2px(context, textSize));
        num = texts.size();
        Rect chineseCharBounds = firstCharBounds("汉");
        //获取测量文字的最大宽度
        oneWidth = chineseCharBounds.width();
        // The row height comes from the first character of the first entry only.
        Rect stringCharBounds = firstCharBounds(texts.get(0));
        oneHight = stringCharBounds.height();
        String[] strs = new String[texts.size()];
        texts.toArray(strs);
        this.texts = strs;
        // The width of a fixed sample label at the current text size becomes the offset of the
        // right column.
        titleWidth = (int) paint.measureText("选择题：22题");

        requestLayout(); //重新布局
        //重新绘制此view
        invalidate();
    }

    /**
     * The size is in dp and is turned into pixels by dip2px. Only text from setText is measured
     * again at once; items from setTexts keep the old size until setTexts is called again.
     */
    public void setTestSize(int textSize) {
        this.textSize = textSize;
        if (str != null) {
            setText(str);
        }
    }

    /**
     * 获取字符的宽高
     *
     * @param single 字符
     * @return 宽高
     */
    public Rect firstCharBounds(String single) {
        Rect rect = new Rect();
        // Only the character range 0 to 1 is measured, so the argument needs at least one
        // character, and the paint must already have been built by setText or setTexts.
        paint.getTextBounds(single, 0, 1, rect);
        return rect;
    }

    //dp转化为px（工具方法）
    public static int dip2px(Context context, float dipValue) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 plus 0.5, so 23 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}

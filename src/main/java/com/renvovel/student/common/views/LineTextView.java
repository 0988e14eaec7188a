/*
 * Draws a sequence of short strings, either the single characters of one string or the entries of
 * a list, as a grid with four cells per row. Each column starts one stride further right than the
 * previous one: the measured width of a fixed sample label plus 3dp. Rows are spaced by the height
 * of the first entry plus the padding. setText or setTexts builds the paint and metrics and
 * requests a new layout. onMeasure then derives the height from the entry count, and onDraw places
 * each entry by its index.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.renvovel.student.R;

import java.util.List;

public class LineTextView extends AppCompatTextView {

    private int sampleWidth = 0;   //是一个例子的宽度  (int)  paint.measureText("选择题：22题");
    private int num;   //文字总数
    private int oneWidth;   //汉字宽度
    private int oneHight;   //汉字高度
    private int viewHight;  //行距
    private int viewWidth;  //View宽度
    private Context context;   //上下文
    private int lines;      //行数

    private String str;     //设置的原始字符串
    private String[] texts; //要显示的文字的数组
    private TextPaint paint;
    private int innerSpace; //间距

    public LineTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // init runs again before drawing so that viewHight uses the oneHight set by the latest
        // setText or setTexts. When the constructor ran, oneHight was still 0.
        init();
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four or fewer entries fit in one row, so the normal TextView measurement is kept.
        if (num <= 4) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = measure(heightMeasureSpec);
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height);
    }

    private int measure(int measureSpec) {
        int result = 0;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        // Each row is four entries tall and costs oneHight plus top and bottom padding, with a cap
        // of seven rows for any count above 24. For example, with num 10, oneHight 30 and 20px top
        // padding, there are 3 rows and a height of 3 * 50 = 150.
        if (num > 24) {
            lines = 7;
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 7;
        } else if (num > 20) {
            lines = 6;
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 6;
        } else if (num > 16) {
            lines = 5;
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 5;
        } else if (num > 12) {
            lines = 4;
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 4;
        } else if (num > 8) {
            lines = 3;
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 3;
        } else if (num > 4) {
            lines = 2;
            result = (oneHight + getPaddingTop() + getPaddingBottom()) * 2;
        } else {
            lines = 1;
            result = (oneHight + getPaddingTop() + getPaddingBottom());
        }
        return result;
    }

    private void drawText(Canvas canvas) {
        if (num == 0) {
            return;
        }
        innerSpace = dip2px(getContext(), 3);
        // With viewHight = padding + oneHight, this is half the padding plus oneHight. For
        // example, with 20px top padding, 0 bottom padding and oneHight 30, it is 10 + 30 = 40, so
        // the row baselines fall at 40, 80 and so on.
        int spaceHight = (viewHight - oneHight) / 2 + oneHight;
        int row;
        int our;
        int y;
        for (int i = 0; i < num; i++) {
            // Index 5 lands in row 1, column 1: y = 2 * spaceHight and x = paddingLeft +
            // innerSpace + sampleWidth.
            row = i / 4;
            y = (row + 1) * spaceHight;
            our = i % 4;
            if (our == 0) {
                canvas.drawText(texts[i], 0 + getPaddingLeft(), y, paint);
            } else if (our == 1) {
                canvas.drawText(texts[i], getPaddingLeft() + (innerSpace + sampleWidth), y, paint);
            } else if (our == 2) {
                canvas.drawText(texts[i], getPaddingLeft() + (2 * (innerSpace + sampleWidth)), y, paint);
            } else if (our == 3) {
                canvas.drawText(texts[i], getPaddingLeft() + (3 * (innerSpace + sampleWidth)), y, paint);
            } else if (our == 4) {
                canvas.drawText(texts[i], getPaddingLeft() + (4 * (innerSpace + sampleWidth)), y, paint);
            }
        }
    }

    private void init() {
        // Padding is forced to 10dp top and right on every call, overriding any padding set from
        // XML or by code.
        setPadding(0, dip2px(context, 10), dip2px(context, 10), 0);
        viewWidth = getWidth();
        viewHight = getPaddingBottom() + oneHight + getPaddingTop();
    }


    /**
     * paint is created here or in setTexts. Until one of them runs, paint is null, so
     * firstCharBounds cannot be used.
     */
    public void setText(String str) {
        if (str == null) {
            return;
        }
        // Java picks this overload over TextView's CharSequence version when the argument is
        // statically a String. The paint takes the view's current text size at the time of the
        // call.
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.black_shallow));
        paint.setTextSize(this.getTextSize());
        this.str = str;
        this.num = str.length();
        // 获取宽高(汉字的宽高)
        Rect bounds1 = firstCharBounds("汉");
        oneWidth = bounds1.width();
        // The height comes from the first character only. An empty str gives a height of 0, because
        // firstCharBounds always reads one character.
        Rect bounds = str.length() > 0 ? firstCharBounds(str) : new Rect();
        oneHight = bounds.height();
        // Each cell holds exactly one char of the string.
        String[] strings = new String[num];
        for (int i = 0; i < num; i++) {
            strings[i] = str.substring(i, i + 1);
        }
        this.texts = strings;
        // The column stride depends only on this sample label and not on the real entries, so
        // longer entries can reach into the next column.
        sampleWidth = (int) paint.measureText("选择题：22题");
        requestLayout();
        invalidate();
    }

    public void setTexts(List<String> list) {
        if (list == null) {
            return;
        }
        // An empty list returns early, leaving any previous texts and num in place.
        if (list.size() == 0) {
            return;
        }
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.black_shallow));
        paint.setTextSize(this.getTextSize());
        this.num = list.size();
        // 获取宽高(汉字的宽高)
        Rect bounds1 = firstCharBounds("汉");
        oneWidth = bounds1.width();
        // The row height comes from the first entry's first character only, which must not be
        // empty.
        Rect bounds = firstCharBounds(list.get(0));
        oneHight = bounds.height();
        texts = list.toArray(new String[0]);
        sampleWidth = (int) paint.measureText("选择题：22题");
        requestLayout();
        invalidate();
    }

    //获取指定字符串首个字符的边界
    public Rect firstCharBounds(String text) {
        Rect bounds = new Rect();
        // Only the first character, the range 0 to 1, is measured, so text needs at least one
        // character and paint must already exist.
        paint.getTextBounds(text, 0, 1, bounds);
        return bounds;
    }


    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 1.5 gives 15.5, which becomes 15, and 3dp at density 2.75 gives 8.75, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }

}

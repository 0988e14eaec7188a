/*
 * View that draws one string from its attributes and sizes itself to the string's glyph bounds
 * rather than font line metrics, so wrap_content adds no space beyond padding. The constructor
 * reads text, colour and size once and measures the bounds. onMeasure then uses those bounds, and
 * onDraw paints a yellow background and the text centred on it. No setters exist, so the text and
 * bounds stay as the constructor left them.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renvovel.student.R;

public class NoPaddingTextView extends View {

    private String mText;
    private int mTextSize;
    private int mTextColor;
    private Paint mPaint;
    private final Rect mBound;

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //1、获取所有自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, defStyleAttr, 0);
        // Only attributes actually set are visited, so an absent text colour or size leaves that
        // field at 0.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int id = typedArray.getIndex(i);
            switch (id) {
                case R.styleable.NoPaddingTextView_noPadding_text:
                    mText = typedArray.getString(id);
                    break;
                case R.styleable.NoPaddingTextView_noPadding_textColor:
                    mTextColor = typedArray.getColor(id, Color.BLACK);
                    break;
                case R.styleable.NoPaddingTextView_noPadding_textSize:
                    // The 16 sp value, converted to pixels, is used only when the attribute is
                    // present but cannot be read as a dimension.
                    mTextSize = typedArray.getDimensionPixelSize(id, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
            }
        }
        typedArray.recycle();
        //2、初始化画笔
        mPaint = new Paint();
        mPaint.setTextSize(mTextSize);
        mBound = new Rect();
        //获得当前的文本绘制范围
        if (mText == null) mText = "";
        mPaint.getTextBounds(mText, 0, mText.length(), mBound);
        // Setting even an empty click listener makes the view clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量这个View在我们指定的纸张上，要求绘制多大，我们要返回的尺寸
        int width = 0;
        int height = 0;
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            //该模式是View指定了确定的值
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            //该模式是控件去设置自己想设置成的尺寸。比如wrap_content
            case MeasureSpec.AT_MOST:
                // Example: bounds of 48 by 20 with padding 4 on each side measure 56 wide and,
                // below, 28 high.
                width = mBound.width() + getPaddingLeft() + getPaddingRight();
                break;
        }

        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            //该模式是View指定了确定的值
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            //该模式是控件去设置自己想设置成的尺寸。比如wrap_content
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                height = getPaddingTop() + getPaddingBottom() + mBound.height();
                break;
        }
        // Width modes not handled above, such as UNSPECIFIED, leave the width at 0.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //背景绘制为黄色
        mPaint.setColor(Color.YELLOW);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
        // The text is centred horizontally by its bound width, and the baseline sits half the
        // bound height below the middle; a view 28 high with 20-high bounds puts it at 24.
        mPaint.setColor(mTextColor);
        //绘制在画布中央
        canvas.drawText(mText, getWidth() / 2 - mBound.width() / 2, getHeight() / 2 + mBound.height() / 2, mPaint);
    }
}

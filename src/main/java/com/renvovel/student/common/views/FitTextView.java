/*
 * Each measure pass starts again from the text size the view had when it was built. It steps the
 * size down one pixel at a time on a copied Paint, until the text fits the width minus the
 * compound padding or the size reaches 8 px. That size is applied before the normal measure runs.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * One-line TextView whose text size shrinks until the text fits its width.
 */
public class FitTextView extends AppCompatTextView {

    private float maxTextSize;

    public FitTextView(Context context) {
        this(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // With no width limit, or no width left after padding, the current text size is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0) {
            float size = maxTextSize;
            Paint paint = new Paint(getPaint());
            paint.setTextSize(size);
            String text = getText().toString();
            while (size > 8 && paint.measureText(text) > available) {
                size -= 1;
                paint.setTextSize(size);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

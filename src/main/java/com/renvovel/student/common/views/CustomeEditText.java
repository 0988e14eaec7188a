/*
 * The clear icon lives in the right compound drawable slot. An icon set in XML is kept; otherwise
 * a platform icon is used, sized to 1.2 times the text size. Both focus changes and text changes
 * decide whether that slot holds the icon. onTouchEvent treats a finger lifted inside the right
 * compound area as a tap on the icon. The view is its own focus listener, so a listener set later
 * through setOnFocusChangeListener replaces it and the icon stops following focus.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * EditText with a clear button at its right end, shown while it has focus and text. A tap on the
 * button empties the field and tells the OnClearCallback.
 */
public class CustomeEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    public interface OnClearCallback {
        void onClear();
    }

    private Drawable mClearDrawable;
    private OnClearCallback mOnClearCallback;
    private boolean hasFocus;

    public CustomeEditText(Context context) {
        this(context, null);
    }

    public CustomeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The bounds must be set here because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws a drawable with the bounds it already has.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
    }

    public void setOnClearCallback(OnClearCallback callback) {
        mOnClearCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon area runs from the total right padding, which includes the drawable, to the
            // plain right padding. A tap counts only if x falls between those two edges.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                // setText triggers onTextChanged, which hides the icon when the field has focus.
                setText("");
                if (mOnClearCallback != null) mOnClearCallback.onClear();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus state is stored because onTextChanged shows the icon only while the field is
        // focused.
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (hasFocus) setClearIconVisible(text.length() > 0);
    }
}

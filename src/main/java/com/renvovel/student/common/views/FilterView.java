package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that is tinted with the filter colour (grey unless set) while it is pressed.
 */
public class FilterView extends AppCompatImageView {

    private int filterColor = Color.GRAY;

    public FilterView(Context context) {
        super(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The press tint, as "#rrggbb". */
    public void setFilterColor(String color) {
        filterColor = Color.parseColor(color);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }
}

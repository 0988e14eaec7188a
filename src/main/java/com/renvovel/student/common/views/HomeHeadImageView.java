package com.renvovel.student.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar at the top of the home tabs.
 */
public class HomeHeadImageView extends CircleImageView {

    public HomeHeadImageView(Context context) {
        super(context);
    }

    public HomeHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

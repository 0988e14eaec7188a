package com.renvovel.student.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The stars of an honour level in the level hall.
 */
public class ChuangguanStarLayout extends RatingView {

    public ChuangguanStarLayout(Context context) {
        super(context);
    }

    public ChuangguanStarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarNum(float starNum) {
        setRating(starNum);
    }
}

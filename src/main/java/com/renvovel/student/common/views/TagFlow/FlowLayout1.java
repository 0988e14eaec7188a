package com.renvovel.student.common.views.TagFlow;

import android.content.Context;
import android.util.AttributeSet;

import com.renvovel.student.common.views.FlowLayout;

/**
 * The row-wrapping layout that holds the tags of a TagFlowLayout.
 */
public class FlowLayout1 extends FlowLayout {

    public FlowLayout1(Context context) {
        super(context);
    }

    public FlowLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

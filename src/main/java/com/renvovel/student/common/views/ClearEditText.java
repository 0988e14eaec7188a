package com.renvovel.student.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Search field with a clear button (see CustomeEditText).
 */
public class ClearEditText extends CustomeEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.renvovel.student.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Label that spreads a short text over the width of a four-character label plus its colon, so
 * that short and long labels line up.
 */
public class AlignTextView extends AppCompatTextView {

    private static final String FULL_LABEL = "四个汉字:";

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlingText(String text) {
        setLetterSpacing(0);
        float extra = getPaint().measureText(FULL_LABEL) - getPaint().measureText(text);
        if (text.length() > 1 && extra > 0) {
            // letter spacing is added after every character, the last one included
            setLetterSpacing(extra / text.length() / getTextSize());
        }
        setText(text);
    }
}

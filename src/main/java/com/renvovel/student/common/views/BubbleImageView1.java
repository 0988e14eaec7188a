package com.renvovel.student.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.renvovel.student.common.views.roundView.RoundAngelImageView;

/**
 * Picture of a chat message, shown with rounded corners like a bubble.
 */
public class BubbleImageView1 extends RoundAngelImageView {

    public BubbleImageView1(Context context) {
        super(context);
    }

    public BubbleImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * startCountdown disables the button and runs a CountDownTimer that rewrites the text every
 * second. When the timer ends, it restores the saved text and enables the button again. Detaching
 * the view from the window cancels the timer.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button for an SMS code: after startCountdown it stays disabled for 60 seconds, showing the
 * seconds left, then takes back its text.
 */
public class CountDownButton extends AppCompatButton {

    private static final long LENGTH = 60 * 1000;
    private CountDownTimer timer;
    private CharSequence idleText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown() {
        if (timer != null) timer.cancel();
        // The text is saved only while the button is enabled. A restart during a countdown
        // therefore keeps the original label rather than the seconds text.
        if (isEnabled()) idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(LENGTH, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds round up, so 59,400 ms left shows 60 rather than 59.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setText(idleText);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops further ticks once the view has left the window.
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }
}

/*
 * Forwards a click to onNoDoubleClick only if more than 1000 ms have passed since the last
 * forwarded click; for example, clicks at 0, 600 and 1100 ms forward the first and third.
 */
package com.renvovel.student.common;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
     
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
     
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
     
    public abstract void onNoDoubleClick(View v);
}

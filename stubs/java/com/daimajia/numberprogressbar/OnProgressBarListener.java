// Replacement for NumberProgressBar's listener (the served 1.4 passes ints; the app's DialogProgressFragment
// takes longs): told the new progress and the max.
package com.daimajia.numberprogressbar;

public interface OnProgressBarListener {
    void onProgressChange(long current, long max);
}

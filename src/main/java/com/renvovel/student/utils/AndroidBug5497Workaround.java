/*
 * Attached once per activity through assistActivity. The instance lives on only through its
 * global-layout listener. On each layout pass the listener compares the window's visible height
 * with the last one seen. When the height has changed, it sets the content child's height to the
 * visible height if the keyboard appears open, or to the root view's full height otherwise.
 */
package com.renvovel.student.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen window's content above the soft keyboard, where adjustResize does not: the
 * content view's height follows the visible part of the window.
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private int usableHeightPrevious;
    private final ViewGroup.LayoutParams layoutParams;

    /** content: the activity's android.R.id.content view. */
    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        // content must be a FrameLayout with at least one child. The LayoutParams held below are
        // the child's own object, so editing them resizes the child directly.
        childOfContent = ((FrameLayout) content).getChildAt(0);
        layoutParams = childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Skipping unchanged heights stops requestLayout from setting off endless layout passes of
        // its own.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the root hidden is taken as the keyboard. With a root of
            // 2000, visible 1200 gives a difference of 800 > 500 and a height of 1200; visible
            // 1900 gives a difference of 100 and restores 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}

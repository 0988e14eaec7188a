/*
 * Sets each page's alpha, offset and scale from its position relative to the current page (0 is
 * current, -1 is one page to the left, 1 is one page to the right).
 */
package com.renvovel.student.common.animations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change with depth: the leaving page fades and shrinks behind the one that slides in.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        // Pages more than one page away are hidden.
        if (position < -1 || position > 1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            // A page on the right fades, and its translation cancels the slide so it stays in
            // place underneath. For example, at 0.5 it has alpha 0.5 and scale
            // 0.75+0.25*0.5=0.875.
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}

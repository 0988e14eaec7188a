package com.renvovel.student.common.views.banner.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The plain slide between banner pages: each page is shown unscaled and opaque where the pager
 * puts it.
 */
public class DefaultPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1);
        page.setTranslationX(0);
        page.setScaleX(1);
        page.setScaleY(1);
    }
}

// Replacement for the MNImageBrowser fork: the browser's pager, a plain ViewPager.
package com.maning.imagebrowserlibrary.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MNViewPager extends ViewPager {
    public MNViewPager(Context context) {
        super(context);
    }

    public MNViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

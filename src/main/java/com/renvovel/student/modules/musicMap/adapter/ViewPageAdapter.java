/*
 * Pages through a fixed array of SimpleDraweeView instances, adding each one to the ViewPager and
 * removing it on demand. Each page object is the view itself, which is why isViewFromObject
 * compares by identity.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 图片适配器
 */
public class ViewPageAdapter extends PagerAdapter {

    private SimpleDraweeView[] mImageViews;

    public ViewPageAdapter(SimpleDraweeView[] mImageViews) {
        this.mImageViews = mImageViews;
    }

    @Override
    public int getCount() {
        return mImageViews.length;
    }

    /**
     * Removes the same array slot that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
    }

    /**
     * 载入图片进去，用当前的position 除以 图片数组长度取余数是关键
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
        // Returning the view as the page key lets destroyItem and isViewFromObject match it.
        return mImageViews[position % mImageViews.length];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

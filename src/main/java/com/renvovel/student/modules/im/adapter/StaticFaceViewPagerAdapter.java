/*
 * PagerAdapter over a fixed list of prebuilt page views, where each view is also its own page key.
 * notifyDataSetChanged records the page count, and getItemPosition counts it down so pages are
 * rebuilt after a data change.
 */
package com.renvovel.student.modules.im.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class StaticFaceViewPagerAdapter extends PagerAdapter {
    private List<View> mListViews;
    /**
     * Number of getItemPosition calls still to answer with POSITION_NONE; it stays 0 until
     * notifyDataSetChanged runs.
     */
    private int mChildCount = 0;

    public StaticFaceViewPagerAdapter(List<View> views) {
        mListViews = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the page at child index 0 and returns the same view as its key, which
        // isViewFromObject then compares by identity.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super.notifyDataSetChanged, during which the ViewPager asks getItemPosition
        // for its pages. With 3 pages, the next 3 calls return POSITION_NONE.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    // Forces every page to be recreated once after notifyDataSetChanged()
    @Override
    public int getItemPosition(Object object) {
        // Once the count reaches 0, the base class answer is used.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Plain ViewPager adapter with one page per PracticeBean, where the bean list sets only the page
 * count. Each page is a freshly inflated option layout with no bean data bound to it. Pages are
 * added to the container when instantiated and removed when destroyed, and the inflated view
 * itself serves as the page key.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.List;

public class PracticeViewPagerAdapter extends PagerAdapter {
    Context mContext;
    List<PracticeBean> practiceBeens;
    List<View> views;

    public PracticeViewPagerAdapter(Context context, List<PracticeBean> practices) {
        mContext = context;
        practiceBeens = practices;
        views = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return practiceBeens.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned from instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view per page, so a destroyed page leaves nothing to restore.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_practice_option, null);

        ((ViewPager) container).addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

}

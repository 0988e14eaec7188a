/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view at a position
 * to the pager, and destroyItem removes that same view again. isViewFromObject matches pages to
 * views by identity.
 */
package com.renvovel.student.modules.pk.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Desc:音乐竞技 viewpage 适配器
 */

public class PanioMusicViewPageAdapter extends PagerAdapter {
    //数据源
    private List<View> viewList;

    //构造函数
    public PanioMusicViewPageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }


    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {

        ((ViewPager) container).addView(viewList.get(position));
        // The view itself is returned as the page key, which is what lets isViewFromObject compare
        // with ==.
        return viewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}

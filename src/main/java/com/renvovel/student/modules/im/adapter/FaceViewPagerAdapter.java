package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvovel.student.base.BaseFragment;

import java.util.List;

/**
 * Pages of the sticker panel in the chat: static faces, collected stickers, then one GIF page per
 * package. The list is shared with the caller, which adds pages and calls notifyDataSetChanged.
 */
public class FaceViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragmentList;

    public FaceViewPagerAdapter(FragmentManager fm, Context context, List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}

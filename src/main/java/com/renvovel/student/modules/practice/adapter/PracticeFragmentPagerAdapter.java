/*
 * Fragment pager over a caller-built list of testing fragments, appended with addFragment and
 * served by position. getItemPosition always answers POSITION_NONE, so on notifyDataSetChanged the
 * ViewPager drops every page and asks for it again from mFragments.
 */
package com.renvovel.student.modules.practice.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renvovel.student.base.BaseTestingFragment;

import java.util.ArrayList;
import java.util.List;

public class PracticeFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "PracticeFragmentPagerAdapter";
    /**
     * Public and mutable; after adding or removing entries the caller must call
     * notifyDataSetChanged so getCount and the ViewPager agree.
     */
    public List<BaseTestingFragment> mFragments = new ArrayList<BaseTestingFragment>();

    public PracticeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(BaseTestingFragment baseTestingFragment) {
        // No notification is sent here; batch additions and notify once afterwards.
        mFragments.add(baseTestingFragment);
    }

    @Override
    public BaseTestingFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}

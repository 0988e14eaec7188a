/*
 * Pages answer-master fragments through a FragmentStatePagerAdapter, in the order they were added
 * with addFragment. getCount and getItem both read the public mFragments list.
 */
package com.renvovel.student.modules.pk.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renvovel.student.modules.pk.fragment.BasePkMasterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:答题大师Fragment
 */

public class PkMasterFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "PracticeFragmentPagerAdapter";

    public PkMasterFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * getItem returns the fragments held here as they are, so the same instance is reused whenever
     * its page is rebuilt.
     */
    public List<BasePkMasterFragment> mFragments = new ArrayList<>();

    public void addFragment(BasePkMasterFragment fragment) {
        mFragments.add(fragment);
    }

    @Override
    public BasePkMasterFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged all
        // pages are rebuilt from mFragments.
        return POSITION_NONE;
    }



}

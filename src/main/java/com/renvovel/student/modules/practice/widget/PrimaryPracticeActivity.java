/*
 * Hosts two practice pages, music and painting, in a ViewPager under a TabLayout. initView fills
 * the pager with one fragment per page, then links the tabs to it so that tapping a tab and
 * swiping between pages stay in step.
 */
package com.renvovel.student.modules.practice.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;

public class PrimaryPracticeActivity extends StudentBaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_primary_practice);
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager needs its adapter before setupWithViewPager. That call rebuilds the tabs from
        // the pager's adapter, so the two tabs added just before are replaced by the adapter's
        // pages.
        setupViewPager(mViewPager);
        mTablayout.addTab(mTablayout.newTab().setText(R.string.music));
        mTablayout.addTab(mTablayout.newTab().setText(R.string.painting));
        mTablayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initPresenter() {

    }

    private void setupViewPager(ViewPager viewPager) {
        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new MusicPracticeFragment(), getString(R.string.music));
        adapter.addFragment(new PaintingPracticeFragment(), getString(R.string.painting));
        viewPager.setAdapter(adapter);
    }
}

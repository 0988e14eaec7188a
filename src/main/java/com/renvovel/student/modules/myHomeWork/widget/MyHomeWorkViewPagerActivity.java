/*
 * Hosts daily and week homework as two swipeable pages under a custom tab strip, and offers a
 * date-picker popup. setupViewPager adds two GeneralHomeWorkFragments created with 1 and 2.
 * initMagicIndicator builds titles from CHANNELS and binds the strip to the pager so tabs and
 * pages stay in step. onPageSelected keeps type equal to page index + 1, and showPopDate uses it
 * to choose which saved selection index opens the SelectDateWindow. The current page index is
 * saved to instance state and restored from it.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.SelectDateWindow;
import com.renvovel.student.modules.myHomeWork.fragment.GeneralHomeWorkFragment;
import com.renvovel.student.utils.DisplayUtil;

import java.util.Arrays;
import java.util.List;

import magicindicator.ColorFlipPagerTitleView;
import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyHomeWorkViewPagerActivity extends StudentBaseActivity {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.lin_home_word_parent)
    View parent;
    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.rl_check_date)
    RelativeLayout rl_check_date;

    /**
     * Title order must match the fragment order in setupViewPager, since tapping title i moves the
     * pager to page i.
     */
    private static final String[] CHANNELS = new String[]{"日常作业","周作业"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    private BaseViewPagerFragmentAdapter mAdapter;
    private static final String POSITION = "position";

    /**
     * Initial selections handed to SelectDateWindow, one for each tab type. Both start at 3, and
     * nothing in this class changes them.
     */
    public int selectIndex1 = 3;
    public int selectIndex2 = 3;
    /**
     * Starts at 1 to match page 0, the first page shown. Later it is updated only by
     * onPageSelected.
     */
    public int type = 1;
    private SelectDateWindow mDatePop;

    @Override
    protected void initView() {
        super.initView();
        setupViewPager(mViewPager);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero titles instead of throwing.
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mChannelsList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title moves the pager to its own
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // dp2px converts these density-independent sizes to pixels: a 4dp tall, 20dp wide
                // line with 3dp rounded corners.
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#80d1c6"));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // Links the strip to the pager so the indicator follows page scrolls and selections.
        ViewPagerHelper.bind(mTablayout, mViewPager);

    }


    @Override
    protected void initEvent() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gives type 1 and page 1 gives type 2, the same values passed to
                // newInstance in setupViewPager.
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        rl_check_date.setOnClickListener(view -> showPopDate());
    }

    private void showPopDate() {
        // Type 1 opens the popup with selectIndex1; any other type uses selectIndex2.
        if (type == 1) {
            mDatePop = new SelectDateWindow(this, selectIndex1);
        } else {
            mDatePop = new SelectDateWindow(this, selectIndex2);
        }
        // The popup is told which tab opened it.
        mDatePop.type = type;
        // 在屏幕底部居中显示
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void initPresenter() {

    }

    protected void initContentView() {
        setContentView(R.layout.activity_my_home_work_view_pager);

    }


    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());

        // The arguments 1 and 2 line up with the type values that onPageSelected computes for
        // pages 0 and 1.
        mAdapter.addFragment(GeneralHomeWorkFragment.newInstance(1), getString(R.string.general_homework));
        mAdapter.addFragment(GeneralHomeWorkFragment.newInstance(2), getString(R.string.week_homework));
        viewPager.setAdapter(mAdapter);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores only the page index; the selection indexes and type are not saved.
        savedInstanceState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing entry reads as 0 and so falls back to the first page.
        mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }


}

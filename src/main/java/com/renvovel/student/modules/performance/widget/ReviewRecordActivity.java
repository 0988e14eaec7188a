/*
 * Hosts a two-tab review-record screen: a ViewPager with one ReviewRecordFragment per tab, a
 * MagicIndicator title bar bound to it, and a month picker. initView fills the pager before
 * building the indicator, and initEvent hooks up the date button and tracks which page is
 * selected. The selected page, as type 1 or 2, decides which remembered month index, selectIndex1
 * or selectIndex2, the picker opens with.
 */
package com.renvovel.student.modules.performance.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.SelectDateMonthWindow;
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

/**
 * @描述: 复习记录
 */
public class ReviewRecordActivity extends StudentBaseActivity {

    private static final String POSITION = "position";

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.kao_shi_parent)
    View parent;
    @Bind(R.id.rl_check_date)
    View rl_check_date;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    private BaseViewPagerFragmentAdapter mAdapter;

    /**
     * Tab titles, in the same order as the pages added in setupViewPager. A title click moves the
     * pager to that title's index, so both lists need the same count and order.
     */
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private SelectDateMonthWindow mDatePop;
    public int selectIndex1 = 0;//选中的日期(index)
    public int selectIndex2 = 0;//选中的日期(index)

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText("复习记录");
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        setupViewPager(mViewPager);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        // The title bar's background and the tab colors below are fixed values, not theme
        // resources.
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width of the bar.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                // Each title shows its text from mDataList and switches between the normal and
                // selected colors as its page gains or loses focus.
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#76767B"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#303133"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A single rounded line, 2dp high, marks the selected title and moves between
                // titles with an accelerating start and a decelerating end.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                linePagerIndicator.setLineHeight(DisplayUtil.dp2px(context, 2));
                linePagerIndicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                linePagerIndicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#69D75F"));
                return linePagerIndicator;
            }
        });

        mTablayout.setNavigator(commonNavigator);
        // Ties the indicator to the pager, so swiping between pages moves the highlighted title.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    /**
     * Holds the selected page as position + 1. It starts at 1 because onPageSelected does not fire
     * for the first page shown.
     */
    private int type = 1;//默认音乐

    @Override
    protected void initEvent() {
        rl_check_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopDate();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showPopDate() {
        // A new window is created on every tap and opened at the remembered index of the current
        // tab: selectIndex1 when type is 1, selectIndex2 otherwise. It is told which tab it serves
        // through its type field.
        mDatePop = type == 1 ? new SelectDateMonthWindow(this, selectIndex1) : new SelectDateMonthWindow(this, selectIndex2);
        mDatePop.type = type;
        // Anchored on parent at the bottom, horizontally centered, with no offset.
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_test_review);
    }

    /**
     * Page 0 and page 1 are ReviewRecordFragment instances built with 1008 and the testType "1"
     * and "2", in the same order as the tab titles.
     */
    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(ReviewRecordFragment.newInstance(1008, "1"), "音乐");
        mAdapter.addFragment(ReviewRecordFragment.newInstance(1008, "2"), "美术");
        viewPager.setAdapter(mAdapter);
    }
}

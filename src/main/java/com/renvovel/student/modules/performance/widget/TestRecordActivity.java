/*
 * Shows two exam record tabs, each a RecordFragment in a ViewPager, with a tab strip kept in step
 * with the pager, a date button and a tips dialog. The page listener turns the selected page into
 * type. showPopDate reads that type to open the month window with the date index stored for that
 * tab. The tab titles come from CHANNELS and the pages from setupViewPager, so the two lists must
 * keep the same order and length.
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
import android.widget.ImageView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.SelectDateMonthWindow;
import com.renvovel.student.utils.DialogHelp;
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

public class TestRecordActivity extends StudentBaseActivity {
    private static final String POSITION = "position";
    private BaseViewPagerFragmentAdapter mAdapter;
    private SelectDateMonthWindow mDatePop;
    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Tab titles, one per page in the order setupViewPager adds them. The navigator's getCount
     * uses this list's size.
     */
    private static final String[] CHANNELS = new String[]{"校园模考", "自学模考"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @Bind(R.id.kao_shi_parent)
    View parent;
    @Bind(R.id.rl_check_date)
    View rl_check_date;
    /**
     * Last chosen date index for tabs of type 1, 2 and 3. These are public fields, and showPopDate
     * reads the one that matches type to seed the window.
     */
    public int selectIndex1 = 0;
    public int selectIndex2 = 0;
    public int selectIndex3 = 0;
    /**
     * 1-based index of the current page: page 0 gives 1 and page 1 gives 2. It starts at 1 to
     * match the first page shown.
     */
    private int type = 1;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.img_tips)
    ImageView img_tips;
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        setupViewPager(mViewPager);
        initMagicIndicator();

        img_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTip();
            }
        });
    }

    /**
     * The dialog is built on first use and then reused. This activity is its confirm listener, so
     * onConfirmClick closes it.
     */
    private void showTip() {
        if (dialogFragmentWithSingleConfirm == null) {
            dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(getResources().getString(R.string.long_delete));
            dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm, getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onConfirmClick(String clickString) {
        dialogFragmentWithSingleConfirm.dismiss();
    }

    @Override
    protected void initEvent() {
        rl_check_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDate();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a completed page selection changes type; scrolling alone does not.
                type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adjust mode spreads the titles across the strip. Tapping a title moves the pager to its
     * page. ViewPagerHelper.bind forwards the pager's scroll and selection to the strip, so the
     * line indicator follows swipes.
     */
    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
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
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(0);
                // The line is 2 dp high and 20 dp wide with 3 dp rounded ends, each converted to
                // pixels for the screen density.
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
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    /**
     * A new window is made on each tap, seeded with the stored index for the current tab: type 1
     * uses selectIndex1, type 2 uses selectIndex2, and anything else uses selectIndex3. The window
     * is given the type and shown at the bottom center of parent.
     */
    private void showPopDate() {
        mDatePop = type == 1 ? new SelectDateMonthWindow(this, selectIndex1) : type == 2 ?
                new SelectDateMonthWindow(this, selectIndex2) : new SelectDateMonthWindow(this, selectIndex3);
        mDatePop.type = type;
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_test_record);
    }

    /**
     * Both pages are RecordFragment instances with type 1005; the first gets test type "3" and the
     * second "2". An offscreen limit of 2 keeps both pages created while the other one is shown.
     */
    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(RecordFragment.newInstance(1005, "3"), getString(R.string.school_exam_record));
        mAdapter.addFragment(RecordFragment.newInstance(1005, "2"), getString(R.string.self_exam_record));
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {

    }
}

/*
 * Shows three growth-value pages, two GrowUpBillFragment rankings and one GrowUpBillDetailFragment
 * overview, in a ViewPager under a tab strip with a sliding line. initView gives the pager its
 * adapter and then builds the tab strip. ViewPagerHelper.bind then keeps the selected tab and the
 * page position in step. A tip icon opens a confirm dialog that is built once and reused. The
 * current page index is saved in the state bundle and put back on restore.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DialogFragmentWithGrowBillTipConfirm;
import com.renvovel.student.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.renvovel.student.modules.myHomeWork.fragment.GrowUpBillDetailFragment;
import com.renvovel.student.modules.myHomeWork.fragment.GrowUpBillFragment;
import com.renvovel.student.utils.AndroidBug5497Workaround;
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
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class GrowUpBillViewPagerActivity extends StudentBaseActivity {

    /**
     * Tab titles are matched to pages by index, so their order must follow the order of the
     * fragments added in setupViewPager.
     */
    private static final String[] CHANNELS = new String[]{"全校排名", "全国排名", "概况统计"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    /**
     * Bundle key under which the current page index is saved and restored.
     */
    private static final String POSITION = "position";

    private BaseViewPagerFragmentAdapter mAdapter;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;//标签栏
    @Bind(R.id.iv_tip)
    ImageView iv_tip;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;

    private DialogFragmentWithGrowBillTipConfirm tipDialog;

    private ArchivesLabelPresenterImpl mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With fitsSystemWindows off, the toolbar gets no padding for the status bar area.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
        isNeedHide = false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Removing the toolbar's background drawable lets the white set on rel_tool_bar and
        // al_main show through.
        mToolbar.setBackgroundResource(0);
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // The pager gets its three pages before initMagicIndicator binds the tab strip to it.
        setupViewPager(mViewPager);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of laying them out as a
        // scrollable row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows mChannelsList, or 0 if it is null.
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mChannelsList.get(index));
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#505050"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on title index 1 shows page 1, which only works because titles and
                        // fragments share the same order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 4dp tall, 20dp wide, with 3dp corners, each converted through
                // DisplayUtil.dp2px.
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                // Different interpolators for the leading and trailing ends make the line stretch
                // and then shrink as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#80d1c6"));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // This ties the indicator to the pager's scrolling, so the line and the selected title
        // follow swipes as well as taps.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }


    @Override
    protected void initEvent() {
        iv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹框
                if (null == tipDialog) {
                    tipDialog = DialogFragmentWithGrowBillTipConfirm.newInstance("");
                    // With cancelling off, back or an outside touch does not close the dialog, so
                    // only the confirm callback dismisses it.
                    tipDialog.setCancelable(false);
                    tipDialog.setOnSingleConfirmClickListener(new DialogFragmentWithGrowBillTipConfirm.OnSingleConfirmClickListener() {
                        @Override
                        public void onConfirmClick(String message) {
                            tipDialog.dismiss();
                        }
                    });
                }
                DialogHelp.showSpecifiedFragmentDialog(tipDialog, fragmentManager, "confirm");
            }
        });
    }

    private void getLabelConf() {
        showProgress(getResources().getString(R.string.wait_moment));
        mPresenter.getArchivesLabel();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_bill_view_pager);//设置给当前Activity界面
        // assistActivity receives the content root, so it has to run after setContentView has
        // filled it.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    public void initPresenter() {

    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(GrowUpBillFragment.newInstance(1), "全校成长值");
        mAdapter.addFragment(GrowUpBillFragment.newInstance(2), "全国成长值");
        mAdapter.addFragment(GrowUpBillDetailFragment.newInstance(), "成长值概况");
        viewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both neighbours of any page alive. With three pages, all three
        // fragments stay created, for example pages 1 and 2 while page 0 is shown.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page index is stored so that onRestoreInstanceState can return to the same tab.
        outState.putInt(POSITION, mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 if the key is absent, which falls back to the first page.
        mViewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}

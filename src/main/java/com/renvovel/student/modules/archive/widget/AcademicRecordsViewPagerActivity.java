/*
 * Shows two subject score pages in a view pager, with a tab strip on top, built from score data
 * passed in through the launching intent. initData reads that data, initView builds one fragment
 * per subject from it and then links the tab strip to the pager, and the current page index is
 * saved and restored across instance state. Tab titles come from CHANNELS while fragments are
 * added in setupViewPager, so both must keep the same order and length.
 */
package com.renvovel.student.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;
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

public class AcademicRecordsViewPagerActivity extends StudentBaseActivity {

    /**
     * Titles shown in the tab strip; index 0 and 1 must line up with the first and second fragment
     * added in setupViewPager.
     */
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    private BaseViewPagerFragmentAdapter mAdapter;

    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    private static final String POSITION = "position";
    StudentArchivesScoreResponse.DataBean response;
    public static final String A = "A";

    @Override
    protected void initData() {
        super.initData();

        // Expects the intent to carry a bundle extra named "bundle" holding a serializable
        // "response"; if that extra is absent, getBundleExtra gives null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        response = (StudentArchivesScoreResponse.DataBean) bundle.getSerializable("response");
    }

    @Override
    protected void initView() {
        super.initView();

        // setupViewPager reads response, so initData must already have run; the pager gets its
        // adapter before the indicator is attached to it.
        setupViewPager(mViewPager);

        initMagicIndicator();

    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorFlipPagerTitleView clipPagerTitleView = new ColorFlipPagerTitleView(context);

                clipPagerTitleView.setText(mChannelsList.get(index));
                clipPagerTitleView.setNormalColor(Color.parseColor("#76767B"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#303133"));


                // Tapping a title switches the pager to the same index, so title order and page
                // order must match.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }



            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setLineHeight(DisplayUtil.dp2px(context, 2));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#69D75F"));
                return indicator;


            }
        });
        mTablayout.setNavigator(commonNavigator);
        // Binds the indicator to the pager so the highlight follows swipes as well as title taps.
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
                // Both branches store the selected index plus one in the inherited type field, so
                // page 0 gives 1 and page 1 gives 2, the same numbers passed to the two fragments.
                if (position == 0) {
                    type = position +1;

                } else {
                    type = position +1;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_academic_record_viewpage);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // The first argument is the subject number; the first page takes its score list and score
        // record from the get_$1 part of the response, and the second page takes them from get_$2.
        mAdapter.addFragment(AcademicRecordsFragment.newInstance(1,
                response.getScore_list().get_$1().getScore_list(), response.getScore_record().get_$1().getScore_record()), "音乐");
        mAdapter.addFragment(AcademicRecordsFragment.newInstance(2,
                response.getScore_list().get_$2().getScore_list(), response.getScore_record().get_$2().getScore_record()), "美术");

        viewPager.setAdapter(mAdapter);


    }

    /**
     * activity 回收的时候调用
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current page so onRestoreInstanceState can return to it after the activity is
        // recreated.
        outState.putInt(POSITION, mViewPager.getCurrentItem());

    }

    /*activity 可完全回收的时候回调*/
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt returns 0 when the key is missing, which falls back to the first page.
        int pos = savedInstanceState.getInt(POSITION);
        mViewPager.setCurrentItem(pos);

    }
}

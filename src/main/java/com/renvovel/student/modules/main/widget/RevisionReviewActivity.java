/*
 * Screen that shows two review pages in a ViewPager under a tab strip. Configuration values are
 * read from the application context in initData. In initView the pager gets its two fragments
 * first, and only then is the indicator built and bound to that pager, so tabs and pages share
 * indices. A FinishReviewActivityEvent delivered through the Otto bus closes the screen.
 */
package com.renvovel.student.modules.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.event.FinishReviewActivityEvent;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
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

public class RevisionReviewActivity extends StudentBaseActivity {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.main)
    LinearLayout reviewLayout;
    @Bind(R.id.review_viewpager)
    ViewPager reviewViewPager;
    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;

    private List<GoldPowerConfBean.DataBean.ConfBean.ReviewConfBeanX.ReviewConfBean> mDataList;
    private String growth;
    /**
     * Tab labels; mChannelsList wraps this array as a fixed-size list, and its size decides how
     * many titles the indicator draws.
     */
    private final static String[] CHANNELS= new String[]{"音乐","美术"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        super.initData();
        // Both reads chain through data and conf fields with no null checks, so the configuration
        // bean and its nested objects must already be loaded when this screen starts.
        mDataList = AppContext.getInstance().getGoldPowerConfBean().data.conf.review_conf.review_conf;
        growth = AppContext.getInstance().getGoldPowerConfBean().data.growth.review_score;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_revision_review);
    }

    @Override
    protected void initView() {
        super.initView();
        setupViewPager(reviewViewPager);
        initMagicIndicator();
    }

    private void setupViewPager(ViewPager viewPager) {
        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // Fragment order defines page indices: type 1 is page 0 and type 2 is page 1, matching the
        // order of CHANNELS, so the tab at index i selects the fragment added i-th; keep both in
        // the same order and length.
        adapter.addFragment(ReviewFragment.newInstance(1, mLoginInfo), "音乐");
        adapter.addFragment(ReviewFragment.newInstance(2, mLoginInfo), "美术");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Otto calls this when a FinishReviewActivityEvent is posted to a bus this activity is
     * registered with, and the activity then finishes itself.
     */
    @Subscribe
    public void subscribeFinishReviewActivityEvent(FinishReviewActivityEvent finishReviewActivityEvent) {
        this.finish();
    }

    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from mChannelsList, not from the pager adapter, so two titles
                // are drawn for the two fragments.
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // The index is captured by the click listener below, so tapping the second title
                // selects pager item 1.
                simplePagerTitleView.setText(mChannelsList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#76767B"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#303133"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reviewViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                // The line is 2 dp high and 20 dp wide with a 3 dp corner radius, each converted
                // to pixels for the current density; the start and end interpolators shape how the
                // line moves between tabs.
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
        // Binding lets page swipes update the tab strip, the reverse of the click listeners that
        // move the pager.
        ViewPagerHelper.bind(mTablayout, reviewViewPager);
    }

}

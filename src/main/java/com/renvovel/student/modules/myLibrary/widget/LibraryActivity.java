/*
 * Screen that shows a student's wrong-question counts and pages between two categories. initView
 * builds a two-page ViewPager and a MagicIndicator tab strip bound to it. initData sends a request
 * through LibraryActivityImpl, which reports back through getMyquestionCallback to fill in the
 * total and per-category counts. The clear button opens DelErrorActivity.
 */
package com.renvovel.student.modules.myLibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.modules.login.vo.response.GetMyquestionBean;
import com.renvovel.student.modules.myLibrary.presenter.LibraryActivityImpl;
import com.renvovel.student.modules.myLibrary.view.IMyquestionView;
import com.renvovel.student.modules.myLibrary.vo.request.GetMyquestionRequest;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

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

public class LibraryActivity extends BaseActivity implements IMyquestionView {

    private static final String POSITION = "position";
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;
    @Bind(R.id.tv_cuoti)
    TextView tv_cuoti;
    @Bind(R.id.tv_music)
    TextView tv_music;
    @Bind(R.id.tv_art)
    TextView tv_art;
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    private BaseViewPagerFragmentAdapter mAdapter;
    private LibraryActivityImpl presenter;


    /**
     * These titles feed mDataList, which sets how many tabs the indicator draws and what each tab
     * says. The pages themselves are added separately in setupViewPager, so both places must keep
     * the same count and order or a tab will point at the wrong page.
     */
    private final static String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mDataList = Arrays.asList(CHANNELS);


    /**
     * Tapping clear first records a UMeng count event, then opens the deletion screen.
     */
    @Override
    protected void initEvent() {
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.getCountByUmeng(LibraryActivity.this, UMengType.GOTO_ERROR_CLEAR);
                toActivity(DelErrorActivity.class);
            }
        });
    }


    /**
     * The presenter gets this activity as its view, so the response comes back through
     * getMyquestionCallback. The student id comes from the login info held by BaseActivity and is
     * converted to an int before the request is built.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter = new LibraryActivityImpl(this);

        int s_id = StringUtils.parseInt(mLoginInfo.student_id);

        presenter.getMyQuestion(new GetMyquestionRequest(s_id));
    }

    /**
     * The pager gets its adapter here before initMagicIndicator binds the indicator to it.
     */
    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        setupViewPager(mViewPager);
        //magicindicator需要下面代码使用
        initMagicIndicator();

    }

    /**
     * Builds a CommonNavigator in adjust mode, which spreads the tabs across the full width. Its
     * adapter supplies one title view per entry in mDataList plus a single line indicator, and the
     * navigator is attached to mTablayout.
     */
    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title flips between the grey normal colour and the dark selected colour. A
                // tap moves the pager to the tab's own index, which is captured through the final
                // parameter.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#76767B"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#303133"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a 2dp high, 20dp wide green line with 3dp rounded corners. It
                // accelerates as it leaves a tab and decelerates (factor 2) as it arrives at the
                // next.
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

        // Forwards the pager's scroll and selection events to the indicator, so the highlight and
        // line follow swipes as well as taps.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_library);
    }

    /**
     * The presenter is created in initData instead, so nothing is needed here.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int index) {

    }


    /**
     * Adds two ErrorFragment pages built with arguments 1 and 2, titled from string resources,
     * using the support fragment manager.
     */
    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(this.getSupportFragmentManager());

        mAdapter.addFragment(ErrorFragment.newInstance(1), getString(R.string.music));
        mAdapter.addFragment(ErrorFragment.newInstance(2), getString(R.string.painting));
        viewPager.setAdapter(mAdapter);

    }

    /**
     * Counts are only shown for a non-null bean whose code is 0. The two counts arrive as strings
     * and are parsed to ints for the total, so they must be numeric or parseInt throws. For
     * example, "3" and "5" give tv_cuoti 8, tv_music "3" and tv_art "5".
     */
    @Override
    public void getMyquestionCallback(GetMyquestionBean bean) {
        if (bean != null) {
            if (bean.getCode() == 0) {
                GetMyquestionBean.DataBean data = bean.getData();
                int total = Integer.parseInt(data.getError_question_num1()) + Integer.parseInt(data.getError_question_num2());
                tv_cuoti.setText(total + "");
                tv_music.setText(data.getError_question_num1() + "");
                tv_art.setText(data.getError_question_num2() + "");

            }

        }
    }
}

/*
 * Shows a student's growth archive and score details as two pager tabs, with a filter button that
 * fetches label options and opens a filter dialog. initData copies the score details, totals,
 * grade, type and time range from the launching intent, and the ids from the login info; initView
 * builds both fragments from those values and binds the tab strip. Tapping the filter button shows
 * a progress indicator and asks mLabelPresenter for labels. getLabelCallBack or getLabelError
 * hides the indicator again, and a successful non-empty result opens FliterRecordFragment as a
 * dialog.
 */
package com.renvovel.student.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.archive.baseview.IGetLabelView;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;
import com.renvovel.student.modules.archive.presenter.GetLabelPresenterImpl;
import com.renvovel.student.modules.archive.vo.GrowAllLabelResponse;
import com.renvovel.student.modules.archive.vo.GrowLabelRequest;
import com.renvovel.student.modules.archive.vo.GrowLabelResponse;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;
import com.renvovel.student.utils.AndroidBug5497Workaround;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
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

public class AcademicViewPagerActivity extends StudentBaseActivity implements IGetLabelView {

    /**
     * Tab titles; their order must match the fragments added in setupViewPager, with the growth
     * archive first and the score details second.
     */
    private static final String[] CHANNELS = new String[]{"成长档案", "得分明细"};
    private List<String> mChannelsList = Arrays.asList(CHANNELS);

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.iv_fliter)
    TextView iv_fliter;

    private BaseViewPagerFragmentAdapter mAdapter;
    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    private static final String POSITION = "position";
    private GetLabelPresenterImpl mLabelPresenter;
    private int mStudentId;
    private int mSchoolId;
    /**
     * Score detail rows passed in under the "data" extra and handed unchanged to the score details
     * fragment.
     */
    ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> detailBeanArrayList;
    String gradeS;
    String mMytotal;
    String mSemetotal;
    int mStype;
    int mGrade;
    int mSTime;
    int mETime;
    /**
     * Label groups from the last successful label request; set only when the response has code 0
     * and a non-empty list.
     */
    List<List<LabelBeanNew>> mLabelList;
    /**
     * Filter dialog fragment; it is set back to null right after being shown, so each request
     * builds a new one.
     */
    private FliterRecordFragment mFliterRecordFragment;
    private String nextType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mToolbar comes from the base activity and is adjusted only after super.onCreate has run.
        mToolbar.setFitsSystemWindows(false);

    }

    @Override
    protected void initData() {
        super.initData();

        isNeedHide = false;
        detailBeanArrayList = (ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean>) getIntent().getSerializableExtra("data");

        mMytotal = getIntent().getStringExtra("mMytotal");
        mSemetotal = getIntent().getStringExtra("mSemetotal");
        gradeS = getIntent().getStringExtra("gradeS");

        // Each integer extra falls back to 0 when it is missing, and that 0 then reaches the
        // growth fragment and the label request.
        mStype = getIntent().getIntExtra("mStype", 0);
        mGrade = getIntent().getIntExtra("mGrade", 0);
        mSTime = getIntent().getIntExtra("mSTime", 0);
        mETime = getIntent().getIntExtra("mETime", 0);

        // Student and school ids are held as text in the login info and parsed here once, for the
        // label request and the filter dialog.
        mStudentId = StringUtils.parseInt(mLoginInfo.student_id);
        mSchoolId = StringUtils.parseInt(mLoginInfo.school_id);


    }

    @Override
    protected void initView() {
        super.initView();

        // Resource id 0 removes the toolbar background, so the white app bar shows through
        // instead.
        mToolbar.setBackgroundResource(0);
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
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
                return mChannelsList == null ? 0 : mChannelsList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorFlipPagerTitleView clipPagerTitleView = new ColorFlipPagerTitleView(context);

                clipPagerTitleView.setText(mChannelsList.get(index));
                clipPagerTitleView.setNormalColor(Color.parseColor("#76767B"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#303133"));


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
        ViewPagerHelper.bind(mTablayout, mViewPager);

    }

    @Override
    protected void initEvent() {
        iv_fliter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextType = "fliter";
                showProgress(getResources().getString(R.string.wait_moment));

                // The time range is sent as one string joined by a hyphen: mSTime 3 and mETime 7
                // give "3-7". mLabelPresenter is created in initPresenter, which must have run
                // before the first tap.
                mLabelPresenter.getLable(new GrowLabelRequest(mStudentId, mSchoolId, mGrade, mSTime + "-" + mETime));


            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filter button is visible only on page 0. It uses GONE rather than INVISIBLE,
                // so on the second tab it also gives up its layout space.
                if (position == 0) {
                    iv_fliter.setVisibility(View.VISIBLE);
                } else {
                    iv_fliter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_academic_view_pager);
        // Called right after setContentView, so the content view it receives already holds the
        // inflated layout.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    public void initPresenter() {
        mLabelPresenter = new GetLabelPresenterImpl(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // The growth fragment receives the time range as strings, while the score fragment
        // receives the totals, grade text and detail rows read from the intent.
        mAdapter.addFragment(StudentGrowUpDetailFragment.newInstance(mStype, mGrade, String.valueOf(mSTime), String.valueOf(mETime)), "成长档案");
        mAdapter.addFragment(AcademicRecordsDetailFragment.newInstance(mMytotal, mSemetotal, gradeS, detailBeanArrayList), "得分明细");

        viewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps the other page's fragment alive, so switching
        // tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(2);


    }

    /**
     * activity 回收的时候调用
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, mViewPager.getCurrentItem());

    }

    /*activity 可完全回收的时候回调*/
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the index saved in onSaveInstanceState; getInt gives 0 if the key is absent, which
        // selects the growth archive tab.
        int pos = savedInstanceState.getInt(POSITION);
        mViewPager.setCurrentItem(pos);

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void getLabelCallBack(GrowLabelResponse growLabelResponse) {

        hideProgress();
        // A code of 0 with a null or empty list only hides the progress and opens nothing; any
        // other code shows the server message in a toast.
        if (growLabelResponse.code == 0) {
            if (growLabelResponse.data != null && growLabelResponse.data.size() > 0) {
                mLabelList = growLabelResponse.data;

                gotoNextActivity();

            }
        } else {
            Toast.makeText(this, growLabelResponse.msg, Toast.LENGTH_SHORT).show();
        }


    }


    private void gotoNextActivity() {
        Bundle bunld = new Bundle();
        bunld.putSerializable("data", (Serializable) mLabelList);
        bunld.putInt("stu_id", mStudentId);
        bunld.putInt("sch_id", mSchoolId);

        bunld.putString("sDefaultYear", String.valueOf(mSTime));
        bunld.putString("eDefaultYear", String.valueOf(mETime));

        bunld.putInt("stype", mStype);
        // The field is null on entry every time, since it starts null and is cleared after each
        // show, so a new fragment is built from the current labels, ids, time range and type.
        if (mFliterRecordFragment == null) {
            mFliterRecordFragment = new FliterRecordFragment((Serializable) mLabelList, mStudentId, mSchoolId, String.valueOf(mSTime), String.valueOf(mETime), mStype);
        }

        DialogHelp.showSpecifiedFragmentDialog(mFliterRecordFragment);
        // Clearing the field means the activity no longer holds the dialog fragment once it has
        // been handed to DialogHelp.
        mFliterRecordFragment = null;
    }

    @Override
    public void getLabelError() {
        // Hides the progress shown on the filter tap before reporting the failure.
        hideProgress();
        Toast.makeText(this, "获取配置失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAllLabelCallBack(GrowAllLabelResponse growAllLabelResponse) {

    }
}

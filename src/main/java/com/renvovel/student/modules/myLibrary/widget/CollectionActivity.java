/*
 * Shows the student's collected questions in two tabs, music and painting, together with the count
 * for each tab and their total. initData creates the presenter and requests the counts for the
 * logged-in student; getMyquestionCallback then writes the total and both counts into three text
 * views. initView builds a two-page ViewPager and a tab strip titled from CHANNELS, and binds the
 * two with ViewPagerHelper so that tab clicks and swipes stay in step. A question-mark image opens
 * a single-confirm tip dialog, which is created once and reused.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.modules.login.vo.response.GetMyquestionBean;
import com.renvovel.student.modules.myLibrary.presenter.LibraryActivityImpl;
import com.renvovel.student.modules.myLibrary.view.IMyquestionView;
import com.renvovel.student.modules.myLibrary.vo.request.GetMyquestionRequest;
import com.renvovel.student.utils.DialogHelp;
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

/**
 * 我的-我的收藏
 */
public class CollectionActivity extends BaseActivity implements IMyquestionView {

    // title
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    /**
     * Tab titles come from CHANNELS, and tab i selects page i, so this order must match the order
     * in which setupViewPager adds its pages.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    /**
     * These fields are package-private because the generated ViewBinder assigns them directly from
     * the activity's layout.
     */
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.tv_shoucang)
    TextView tv_shoucang;//收藏数量
    @Bind(R.id.tv_music)
    TextView tv_music;//音乐收藏数量
    @Bind(R.id.tv_art)
    TextView tv_art;//美术收藏数量
    @Bind(R.id.img_tips)
    ImageView img_tips;//提示
    /**
     * Created on the first tip click and kept for later clicks; onConfirmClick dismisses it.
     */
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    private BaseViewPagerFragmentAdapter mAdapter;
    private static final String POSITION = "position";
    /**
     * Stays null until initData runs.
     */
    private LibraryActivityImpl presenter;

    @Override
    protected void initData() {
        super.initData();
        presenter = new LibraryActivityImpl(this);
        // The login info stores the student id as a string, so it is converted to an int for the
        // request.
        int student_id = StringUtils.parseInt(mLoginInfo.student_id);
        presenter.getMyQuestion(new GetMyquestionRequest(student_id));
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // The pager gets its adapter and pages first, so that initMagicIndicator can bind the tab
        // strip to a populated pager.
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
     * 点击问号弹出提示
     */
    private void showTip() {
        // The dialog and its listener are set up only once; later clicks show the same instance
        // again.
        if (null == dialogFragmentWithSingleConfirm) {
            dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(getResources().getString(R.string.long_cancel_save));
            dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm, getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onConfirmClick(String tag) {
        // The tag is not checked. The cached dialog is non-null here because showTip creates it
        // before registering this activity as its listener.
        dialogFragmentWithSingleConfirm.dismiss();
    }

    /**
     * 初始化title
     */
    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                // The sizes are given in dp and converted to pixels for the screen: the bar is 2
                // dp tall and 20 dp wide, with 3 dp rounded corners.
                indicator.setLineHeight(DisplayUtil.dp2px(context, 2));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                // The two ends of the line use different easing, so the bar stretches and then
                // shrinks as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(Color.parseColor("#69D75F"));
                return indicator;
            }
        });
        mTablayout.setNavigator(commonNavigator);
        // The binding passes the pager's scroll and selection events to the indicator, so a swipe
        // moves the highlighted title.
        ViewPagerHelper.bind(mTablayout, mViewPager);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The layout must contain all seven ids that the ViewBinder requires, or binding fails.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_collection);
    }

    private void setupViewPager(ViewPager mViewPager) {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        // The music page is created with 1 and the painting page with 2, in the same order as
        // CHANNELS, which keeps titles and pages aligned.
        mAdapter.addFragment(SelectionFragment.newInstance(1), getString(R.string.music));
        mAdapter.addFragment(SelectionFragment.newInstance(2), getString(R.string.painting));
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getMyquestionCallback(GetMyquestionBean response) {
        // A null response or a non-zero code leaves all three text views unchanged.
        if (response != null && response.getCode() == 0) {
            // Both counts arrive as strings and are parsed to add them, so "3" and "5" give 8.
            // Integer.parseInt throws if either string is null or not a plain integer.
            GetMyquestionBean.DataBean data = response.getData();
            //总数
            int number = Integer.parseInt(data.getFavorite_question_num1())
                    + Integer.parseInt(data.getFavorite_question_num2());
            // Appending "" turns the int into a String, so setText takes the text overload rather
            // than treating the number as a resource id.
            tv_shoucang.setText(number + "");
            // The per-category counts are shown exactly as received, without parsing.
            tv_music.setText(data.getFavorite_question_num1());
            tv_art.setText(data.getFavorite_question_num2());
        }
    }
}

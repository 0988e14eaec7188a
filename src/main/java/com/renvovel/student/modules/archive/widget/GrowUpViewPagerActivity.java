package com.renvovel.student.modules.archive.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.ReadZoneMessageEvent;
import com.renvovel.student.event.ReceiveZoneMessageEvent;
import com.renvovel.student.modules.archive.baseview.ArchivesLabelView;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;
import com.renvovel.student.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.renvovel.student.modules.archive.vo.ArchivesLabelResponse;
import com.renvovel.student.utils.DisplayUtil;

import java.io.Serializable;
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
 * Growth-circle home: one ZoneFragment tab per zone (mine, friends, school). The toolbar opens the
 * message centre, whose dot shows unread zone messages, and the label filter of my records.
 */
public class GrowUpViewPagerActivity extends StudentBaseActivity implements ArchivesLabelView {

    private static final String[] CHANNELS = new String[]{"我的", "好友", "学校"};
    private static final int[] ZONE_TYPES = new int[]{ZoneFragment.MY_ZONE, ZoneFragment.FRIEND_ZONE, ZoneFragment.SCHOOL_ZONE};

    private MagicIndicator mTablayout;
    private ViewPager mViewPager;
    private View red_zone_message;

    private DbUtils imDb;
    private ArchivesLabelPresenterImpl labelPresenter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_view_pager);
    }

    @Override
    public void initPresenter() {
        labelPresenter = new ArchivesLabelPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTablayout = (MagicIndicator) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        red_zone_message = findViewById(R.id.red_zone_message);

        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < CHANNELS.length; i++) {
            adapter.addFragment(ZoneFragment.newInstance(ZONE_TYPES[i]), CHANNELS[i]);
        }
        mViewPager.setOffscreenPageLimit(CHANNELS.length - 1);
        mViewPager.setAdapter(adapter);
        initMagicIndicator();
        showUnreadDot();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(CHANNELS[index]);
                titleView.setNormalColor(Color.parseColor("#76767B"));
                titleView.setSelectedColor(Color.parseColor("#303133"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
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
        findViewById(R.id.fl_zone_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(GrowUpMessageActivity.class);
            }
        });
        findViewById(R.id.iv_grow_up_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("请稍等");
                labelPresenter.getArchivesLabel();
            }
        });
    }

    /**
     * The dot shows while the user has unread zone messages that are not activity pushes.
     */
    private void showUnreadDot() {
        int unread = 0;
        try {
            List<ZoneMsgBean> unreadList = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", AppContext.getLoginUserId() + "")
                    .and("isRead", "=", false).and("isActivity", "=", false));
            unread = unreadList == null ? 0 : unreadList.size();
        } catch (DbException e) {
            e.printStackTrace();
        }
        red_zone_message.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message centre removes the messages it shows, so the dot is rechecked on return.
        showUnreadDot();
    }

    @Subscribe
    public void subscribeReceiveZoneMessageEvent(ReceiveZoneMessageEvent event) {
        showUnreadDot();
    }

    @Subscribe
    public void subscribeReadZoneMessageEvent(ReadZoneMessageEvent event) {
        showUnreadDot();
    }

    /**
     * The labels are needed by the filter screen, which closes without them.
     */
    @Override
    public void getArchivesLabelCallBack(ArchivesLabelResponse response) {
        hideProgress();
        if (response == null) {
            return;
        }
        if (response.code == 0 && response.data != null && response.data.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("labelList", (Serializable) response.data);
            toActivity(GrowUpFilterActivity.class, bundle);
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getArchivesLabelCallBackError() {
        hideProgress();
    }
}

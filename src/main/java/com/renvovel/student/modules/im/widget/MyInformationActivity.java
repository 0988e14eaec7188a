/*
 * Shows the profile held in mLoginInfo and a list of recent states, fetched through a presenter
 * and refreshable by pulling down. initPresenter creates the request and presenter, initView fills
 * the header, initEvent hooks up refresh, scrolling and the row click, and initData starts the
 * first fetch. Results arrive through the view callbacks getFriendStateList and
 * getFriendStateListError, both of which hide the progress dialog and end any running refresh. A
 * DeleteFriendEvent closes the screen.
 */
package com.renvovel.student.modules.im.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.MyListView;
import com.renvovel.student.event.DeleteFriendEvent;
import com.renvovel.student.modules.archive.widget.FriendsGrowUpActivity;
import com.renvovel.student.modules.im.adapter.FriendStateAdapter;
import com.renvovel.student.modules.im.presenter.GetFriendStateListPresenterImp;
import com.renvovel.student.modules.im.view.FriendStateView;
import com.renvovel.student.modules.im.vo.request.GetFriendStateRequest;
import com.renvovel.student.modules.im.vo.response.GetFriendStateResponse;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class MyInformationActivity extends StudentBaseActivity implements FriendStateView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.photo)
    CircleImageView photo;
    @Bind(R.id.iv_flag)
    ImageView iv_flag;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_dynamic)
    TextView tv_dynamic;
    @Bind(R.id.swipe_layout)
    BGARefreshLayout swipe_layout;
    @Bind(R.id.list_dynamic)
    MyListView list_dynamic;
    @Bind(R.id.lin_friend_has_dynamic)
    LinearLayout lin_friend_has_dynamic;
    @Bind(R.id.tv_friend_dynamic_title)
    TextView tv_friend_dynamic_title;
    @Bind(R.id.scroll)
    ScrollView scrollView;

    /**
     * Built once in initPresenter and reused unchanged for the first load and every
     * pull-to-refresh.
     */
    private GetFriendStateRequest mRequest;
    private GetFriendStateListPresenterImp mPresenter;
    
    @Override
    protected void initView() {
        super.initView();
        swipe_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this, false));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.personal_color));
        // With a school name the account line reads the school, a space, then the grade text;
        // without one only the grade text shows. grade must parse as a decimal integer, or
        // Integer.valueOf throws NumberFormatException.
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            tv_account.setText(StringUtils.getGradeStr(Integer.valueOf(mLoginInfo.grade)));
        } else {
            tv_account.setText(mLoginInfo.school_name + " " + StringUtils.getGradeStr(Integer.valueOf(mLoginInfo.grade)));
        }
        tv_name.setText(mLoginInfo.name);
        ImageLoaderUtils.displayPhotoByGlide(this, mLoginInfo.head_img, mLoginInfo.sex, photo);
        // Calling equals on the literal means a null vip_id does not throw and counts as non-zero,
        // so the flag is shown.
        if ("0".equals(mLoginInfo.vip_id)) {
            iv_flag.setVisibility(View.GONE);
        } else {
            iv_flag.setVisibility(View.VISIBLE);
        }
        // Only "1" and "0" pick an icon; any other sex value leaves iv_sex with the background the
        // layout gave it.
        if ("1".equals(mLoginInfo.sex)) {
            iv_sex.setBackgroundResource(R.mipmap.male);
        } else if ("0".equals(mLoginInfo.sex)) {
            iv_sex.setBackgroundResource(R.mipmap.female);
        }
    }

    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event) {
        finish();
    }

    @Override
    protected void initEvent() {
        swipe_layout.setDelegate(this);

        // Re-enables pull-to-refresh whenever the scroll view is back at the very top; this
        // listener only ever enables it and never disables it.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (scrollView.getScrollY() == 0) {
                                swipe_layout.setEnabled(true);
                            }
                        }
                    });
        }

        lin_friend_has_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user's own uid goes under the key fid, together with the name, as the extras
                // for FriendsGrowUpActivity.
                Bundle bundle = new Bundle();
                bundle.putString("fid", mLoginInfo.uid);
                bundle.putString("name", mLoginInfo.name);
                toActivity(FriendsGrowUpActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs initPresenter to have run first, since mPresenter and mRequest are only set there;
        // the progress shown here is hidden by either callback.
        showProgress(getResources().getString(R.string.waiting_moment));
        mPresenter.getFriendStateList(mRequest);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_information);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetFriendStateRequest();
        mPresenter = new GetFriendStateListPresenterImp(this);
    }

    @Override
    public void getFriendStateList(GetFriendStateResponse response) {
        // Progress and refresh stop before the code check, so a non-zero code still ends the
        // spinner but leaves the screen as it was.
        hideProgress();
        swipe_layout.endRefreshing();
        if (response.code == 0) {
            // The row shows only when evaluation has text; null data or an empty evaluation hides
            // it.
            if (response.data == null || StringUtils.isEmpty(response.data.evaluation)) {
                lin_friend_has_dynamic.setVisibility(View.GONE);
            } else {
                lin_friend_has_dynamic.setVisibility(View.VISIBLE);
                tv_friend_dynamic_title.setText(response.data.evaluation);
            }
            // An empty list keeps tv_dynamic visible and list_dynamic untouched; a list of, say, 3
            // entries hides tv_dynamic and gives list_dynamic a new adapter, replacing any earlier
            // one on refresh.
            if (response.data != null && response.data.data.size() > 0) {
                tv_dynamic.setVisibility(View.GONE);
                list_dynamic.setVisibility(View.VISIBLE);
                FriendStateAdapter adapter = new FriendStateAdapter(response.data.data, this);
                list_dynamic.setAdapter(adapter);
            }
        }
    }

    @Override
    public void getFriendStateListError() {
        hideProgress();
        swipe_layout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh repeats the same request, and the answer comes back through the same two
        // callbacks.
        mPresenter.getFriendStateList(mRequest);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load, so paging never
        // starts.
        return false;
    }
}

/*
 * Shows a friend's profile from values in the launching intent's bundle, and loads that friend's
 * status list through a presenter. initPresenter creates the request and presenter, initData reads
 * the bundle, opens the IM database and sends the first request, and initView then fills the
 * header using fid and imDB from initData. Results arrive through getFriendStateList or
 * getFriendStateListError, and both clear the progress dialog and the refresh state. Pulling down
 * resends the same request. The more button opens settings for an existing friend or the
 * add-friend verification screen, and bus events update the remark name or close the screen.
 */
package com.renvovel.student.modules.im.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.MyListView;
import com.renvovel.student.event.DeleteFriendEvent;
import com.renvovel.student.event.ModifyMarkEvent;
import com.renvovel.student.modules.archive.widget.FriendsGrowUpActivity;
import com.renvovel.student.modules.im.adapter.FriendStateAdapter;
import com.renvovel.student.modules.im.beans.NewFriendBean;
import com.renvovel.student.modules.im.friendsdbutil.FriendDBUtil;
import com.renvovel.student.modules.im.presenter.GetFriendStateListPresenterImp;
import com.renvovel.student.modules.im.view.FriendStateView;
import com.renvovel.student.modules.im.vo.request.GetFriendStateRequest;
import com.renvovel.student.modules.im.vo.response.GetFriendStateResponse;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

/**
 * Serves as the presenter's callback view and as the refresh layout's delegate.
 */
public class FriendInformationActivity extends StudentBaseActivity implements FriendStateView, BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.image_to_friend_setting)
    ImageView settingOrAddFriend;
    @Bind(R.id.tv_add_friend)
    TextView tv_add_friend;
    /**
     * The friend's id as a string; it must be numeric, since it is parsed for the request and for
     * the new-friend record.
     */
    String fid;
    String name;
    @Bind(R.id.tv_mark_name)
    TextView tv_mark_name;
    String mark_name;
    @Bind(R.id.photo)
    CircleImageView photo;
    @Bind(R.id.iv_flag)
    ImageView iv_flag;
    String head_url;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    String sex;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    String grade;
    String school_name;
    @Bind(R.id.tv_dynamic)
    TextView tv_dynamic;
    @Bind(R.id.list_dynamic)
    MyListView list_dynamic;
    @Bind(R.id.swipe_layout)
    BGARefreshLayout swipe_layout;
    @Bind(R.id.scroll)
    ScrollView scrollView;
    String vip_id;
    @Bind(R.id.lin_friend_has_dynamic)
    LinearLayout lin_friend_has_dynamic;
    @Bind(R.id.tv_friend_dynamic_title)
    TextView tv_friend_dynamic_title;


    /**
     * Created once in initPresenter and reused for every fetch, so each refresh asks for the same
     * fid.
     */
    private GetFriendStateRequest mRequest;
    /**
     * Set once in initView from the local database and not recomputed in this class; it picks both
     * the more-button icon and the branch taken in click.
     */
    private boolean mExist;
    @Bind(R.id.rl_more)
    RelativeLayout rl_more;
    private DbUtils imDB;
    private GetFriendStateListPresenterImp mPresenter;

    @Override
    protected void initView() {
        super.initView();
        swipe_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this, false));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.personal_color));
        // Needs initData to have run first, because fid and imDB are set there.
        mExist = FriendDBUtil.friendIsExist(fid, imDB);
        settingOrAddFriend.setBackgroundResource(mExist ? R.mipmap.image_my_more_press : R.mipmap.image_new_add);
        // On the user's own profile the more button is hidden, so neither settings nor add-friend
        // can be reached.
        if (fid.equals(AppContext.getLoginUserId() + "")) {
            rl_more.setVisibility(View.GONE);
        }
        // Examples: school "A" with grade "3" gives "A " plus the grade text for 3; school "A"
        // with no grade gives "A"; no school and no grade leaves the text unchanged.
        if (StringUtils.isEmpty(school_name)) {
            if (!StringUtils.isEmpty(grade)) {
                // grade must be a numeric string here because it goes through Integer.valueOf.
                tv_account.setText(StringUtils.getGradeStr(Integer.valueOf(grade)));
            }
        } else {
            tv_account.setText(StringUtils.isEmpty(grade) ? "" + school_name
                    : school_name + " " + StringUtils.getGradeStr(Integer.valueOf(grade)));
        }
        // With a remark name, the remark becomes the main name and the original name shows below
        // with a label.
        if (!StringUtils.isEmpty(mark_name)) {
            tv_name.setText(mark_name);
            tv_mark_name.setVisibility(View.VISIBLE);
            tv_mark_name.setText("原名：" + name);
        } else {
            tv_name.setText(name);
        }
        // A null vip_id or "0" hides the badge; any other value, such as "3", shows it.
        if (vip_id != null && !"0".equals(vip_id)) {
            iv_flag.setVisibility(View.VISIBLE);
        } else {
            iv_flag.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayPhotoByGlide(this, head_url, sex, photo);
        // "1" picks the male icon and "0" the female icon; any other value leaves the icon unset.
        if ("1".equals(sex)) {
            iv_sex.setBackgroundResource(R.mipmap.male);
        } else if ("0".equals(sex)) {
            iv_sex.setBackgroundResource(R.mipmap.female);
        }
    }

    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent deleteFriendEvent) {
        finish();
    }

    @OnClick({R.id.rl_more, R.id.lin_friend_has_dynamic})
    public void click(View v) {
        // Both bound views share this handler, so it branches on the tapped view's id.
        switch (v.getId()) {
            case R.id.rl_more:
                if (mExist) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("fid", fid);
                    mBundle.putString("mark_name", mark_name);
                    toActivity(FriendMoreSettingActivity.class, mBundle);
                } else {
                    Intent intent = new Intent(this, VerifyFriendActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("friendName", name);
                    final NewFriendBean newFriendBean = new NewFriendBean();
                    // The record id joins the login user id and fid, e.g. user 12 and friend 34
                    // give "12_34".
                    newFriendBean.setId(AppContext.getLoginUserId() + "_" + fid);
                    newFriendBean.setU_id(AppContext.getLoginUserId());
                    newFriendBean.setFrom_id(Integer.valueOf(fid));
                    newFriendBean.setHead_img(head_url);
                    newFriendBean.setName(name);
                    newFriendBean.setSex(sex);
                    intent.putExtra("newFriendBean", newFriendBean);
                    startActivity(intent);
                }
                break;
            case R.id.lin_friend_has_dynamic:
                Bundle bundle = new Bundle();
                bundle.putString("fid", fid);
                bundle.putString("name", name);
                toActivity(FriendsGrowUpActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void initEvent() {
        swipe_layout.setDelegate(this);
        //同步ScrollView和SwipeLayout的滑动事件
        if (scrollView != null) {
            // The listener only re-enables refreshing once the scroll view is back at the top;
            // nothing in this class disables it.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (scrollView.getScrollY() == 0) {
                        swipe_layout.setEnabled(true);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        // The launcher must supply a "bundle" extra; every profile field comes from its keys.
        final Bundle fbundle = getIntent().getBundleExtra("bundle");
        name = fbundle.getString("fname");
        mark_name = fbundle.getString("mark_name");
        fid = fbundle.getString("fid");
        head_url = fbundle.getString("f_head_url");
        school_name = fbundle.getString("schoolName");
        vip_id = fbundle.getString("vip_id");
        sex = fbundle.getString("gender");
        grade = fbundle.getString("grade");

        // The progress dialog stays up until one of the two presenter callbacks hides it.
        showProgress(getResources().getString(R.string.waiting_moment));
        // Relies on initPresenter having already created mRequest and mPresenter.
        mRequest.fid = Integer.parseInt(fid);
        mPresenter.getFriendStateList(mRequest);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_friend_information);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetFriendStateRequest();
        mPresenter = new GetFriendStateListPresenterImp(this);
    }

    @Subscribe
    public void subscribeModifyMarkEvent(ModifyMarkEvent modifyMarkEvent) {
        // Storing the new remark means a later tap on the more button passes it to the settings
        // screen; an empty remark brings back the original name and hides the label.
        mark_name = modifyMarkEvent.markname;
        if (!StringUtils.isEmpty(modifyMarkEvent.markname)) {
            tv_name.setText(modifyMarkEvent.markname);
            tv_mark_name.setVisibility(View.VISIBLE);
            tv_mark_name.setText("原名：" + name);
        } else {
            tv_mark_name.setVisibility(View.GONE);
            tv_name.setText(name);
        }
    }

    @Override
    public void getFriendStateList(GetFriendStateResponse getFriendStateResponse) {
        hideProgress();
        swipe_layout.endRefreshing();
        // Any non-zero code leaves the views as they were; only the progress and refresh state are
        // cleared above.
        if (getFriendStateResponse.code == 0) {
            // The status banner is hidden when there is no data or no evaluation text.
            if (getFriendStateResponse.data == null || StringUtils.isEmpty(getFriendStateResponse.data.evaluation)) {
                lin_friend_has_dynamic.setVisibility(View.GONE);
            } else {
                lin_friend_has_dynamic.setVisibility(View.VISIBLE);
                tv_friend_dynamic_title.setText(getFriendStateResponse.data.evaluation);
            }
            // An empty list leaves tv_dynamic and the list in their current state; a non-empty one
            // swaps in a new adapter.
            if ((getFriendStateResponse.data != null) && (getFriendStateResponse.data.data.size() > 0)) {
                tv_dynamic.setVisibility(View.GONE);
                list_dynamic.setVisibility(View.VISIBLE);
                FriendStateAdapter adapter = new FriendStateAdapter(getFriendStateResponse.data.data, this);
                list_dynamic.setAdapter(adapter);
            }
        }
    }

    @Override
    public void getFriendStateListError() {
        // On failure nothing is shown beyond ending the wait, so earlier content stays on screen.
        hideProgress();
        swipe_layout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down resends the same request, and the result replaces the adapter through
        // getFriendStateList.
        mPresenter.getFriendStateList(mRequest);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is no load-more step.
        return false;
    }

}

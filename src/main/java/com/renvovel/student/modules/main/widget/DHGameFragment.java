/*
 * Shows the user's profile header and two game entry tiles. initData loads login info from the
 * local database, and initView fills the photo, name and grade text from it, so initData must run
 * before initView. onCreateView binds view fields to the root view from the base class, and
 * onDestroyView unbinds them. A click either posts a sign-in popup event or logs a UMeng count and
 * opens a game activity, and a SignInStateEvent turns the sign-in button into a disabled signed
 * state.
 */
package com.renvovel.student.modules.main.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.anthonycr.grant.PermissionsManager;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.views.HomeHeadImageView;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ShowHomeSignPopEvent;
import com.renvovel.student.event.SignInStateEvent;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.pk.widget.ChooseLumpActivity;
import com.renvovel.student.modules.pk.widget.PuzzleListActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class DHGameFragment extends StudentBaseFragment {

    @Bind(R.id.photo)
    HomeHeadImageView photo;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    @Bind(R.id.tv_sign_in)
    TextView tvSignIn;
    @Bind(R.id.toolbar)
    MyToolBar toolbar;
    @Bind(R.id.ab_ly)
    AppBarLayout abLy;
    @Bind(R.id.iv_game_bg)
    ImageView ivGameBg;
    @Bind(R.id.iv_rank_why)
    ImageView ivRankWhy;
    @Bind(R.id.iv_game_ylj)
    ImageView ivGameYlj;
    @Bind(R.id.iv_game_mhscj)
    ImageView ivGameMhscj;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @Bind(R.id.ll_ll)
    LinearLayout llLl;
    @Bind(R.id.iv_rank)
    ImageView ivRank;

    /**
     * Set in initData and read by initView and setRoomName, so it must be loaded before either
     * runs.
     */
    private LoginInfo mLoginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_dh;
    }

    @Override
    public void initData() {
        // Reads from the local database rather than the network, so the header reflects whatever
        // login info was last stored.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, since that call supplies the root view that
        // holds these ids.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initView() {
        // Loads the head image with Glide, passing sex as well so the helper can choose a picture
        // when head_img gives none.
        ImageLoaderUtils.displayPhotoByGlide(getContext(), mLoginInfo.head_img, mLoginInfo.sex, photo);

        // Falls back to the mobile number when StringUtils reports the name as empty.
        tvUsername.setText(StringUtils.isEmpty(mLoginInfo.name) ? mLoginInfo.mobile : mLoginInfo.name);

        setRoomName();
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown so later code can't touch views that no
        // longer exist.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the sign-in state on every resume through the inherited getSignInState, so
        // returning to this screen refreshes the button.
        getSignInState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to PermissionsManager so the requests it is tracking get
        // their answers.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void setRoomName() {
        String str = "未绑定";

        // Grades outside 1 to 15 show the fallback text, so grade 0 or 16 sets it and returns
        // before getGradeStr is called.
        if (mLoginInfo.grade > 15 || mLoginInfo.grade < 1) {
            tvGrade.setText(str);
            return;
        }
        str = StringUtils.getGradeStr(mLoginInfo.grade);
        // The room name is appended in parentheses only when non-empty, e.g. a grade label
        // followed by "(" + room_name + ")".
        if (!StringUtils.isEmpty(mLoginInfo.room_name)) str += "(" + mLoginInfo.room_name + ")";
        tvGrade.setText(str);

    }

    @Subscribe
    public void signInStateEvent(SignInStateEvent event) {
        //签到
        tvSignIn.setEnabled(false);
        // Disabling the button blocks another sign-in tap once the event reports the user has
        // signed.
        tvSignIn.setText("已签到");
    }


    /**
     * These three ids match the views given click listeners in the ViewBinder, which routes their
     * taps here.
     */
    @OnClick({R.id.iv_game_mhscj, R.id.iv_game_ylj, R.id.tv_sign_in})
    public void onViewClicked(View view) {
        Class c;
        // c holds the activity to open, and the sign-in case returns early because it posts a bus
        // event instead of navigating.
        switch (view.getId()) {
            case R.id.tv_sign_in:
                // The popup is shown by whatever subscribes to ShowHomeSignPopEvent on the shared
                // bus.
                BusProvider.getBusInstance().post(new ShowHomeSignPopEvent());
                return;
            case R.id.iv_game_ylj:
                // Each game tile logs its own UMeng count type before navigation, so the count is
                // recorded even if the activity fails to start.
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EYE_COLOR);
                c = ChooseLumpActivity.class;
                break;
            case R.id.iv_game_mhscj:
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PUZZLE_GAME);
                c = PuzzleListActivity.class;
                break;

            default:
                // Unknown ids return without navigating, which also guarantees c is assigned on
                // every path that reaches toActivity.
                return;
        }

        // Starts the chosen game activity through the inherited toActivity helper.
        toActivity(c);
    }
}

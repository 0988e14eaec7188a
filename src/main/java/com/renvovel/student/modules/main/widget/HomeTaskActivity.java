/*
 * Shows the day's tasks as an expandable list inside a pull-to-refresh layout and sends task taps
 * on to other screens. A pull, or beginRefreshing, asks the presenter for tasks.
 * getDayTaskCallback builds a new adapter and re-expands the groups recorded in adpaterState,
 * which holdAdaterShow keeps in step with open and close events. homeTaskGoTo picks a destination
 * from the event's unic code and sets needRefresh, so onResume reloads the list when the user
 * comes back. Reward events go to the presenter, and a successful reply updates the stored gold
 * total and the adapter. The back button and the toolbar icon both just finish.
 */
package com.renvovel.student.modules.main.widget;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.SuperExpandableListView;
import com.renvovel.student.event.GetTaskGoldRewardEvent;
import com.renvovel.student.event.HomeTaskEvent;
import com.renvovel.student.event.OpenOrColseParentTaskEvent;
import com.renvovel.student.event.RefHomeTaskEvent;
import com.renvovel.student.modules.archive.widget.ActivityFilterResultActivity;
import com.renvovel.student.modules.archive.widget.GrowUpViewPagerActivity;
import com.renvovel.student.modules.eBook.widget.EBookActivity;
import com.renvovel.student.modules.login.widget.CompatibleBindStudentIdActivity;
import com.renvovel.student.modules.main.adapter.HomeExandTaskAdapter;
import com.renvovel.student.modules.main.presenter.DayTaskPresenterImpl;
import com.renvovel.student.modules.main.view.IDayTaskView;
import com.renvovel.student.modules.main.vo.response.DayTaskResponse;
import com.renvovel.student.modules.main.vo.response.RewardResponse;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.renvovel.student.modules.myLibrary.widget.DelErrorActivity;
import com.renvovel.student.modules.personal.widget.BindPhoneActivity;
import com.renvovel.student.modules.pk.widget.ChuangGuanTabActivity;
import com.renvovel.student.modules.simulation.widget.RevisionExamActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页任务
 */
public class HomeTaskActivity extends StudentBaseActivity implements IDayTaskView, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;
    @Bind(R.id.selv_home_task)
    SuperExpandableListView selv_home_task;

    private Animation mAnimation;    //金币转动动画

    private DayTaskPresenterImpl mPresenter;

    @Bind(R.id.scrollview)
    ScrollView scrollview;


    private HomeExandTaskAdapter mAdapter;
    /**
     * Set when leaving for a screen whose result may change the tasks. onResume consumes it once.
     */
    private boolean needRefresh = false;
    private List<String> adpaterState;//记住被展开的 position ，才能保持刷新后的数据不被清理。



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {

        // Pull-to-refresh is enabled only at the very top. For example, scrollY 0 enables it and
        // scrollY 120 disables it, so dragging down mid-list scrolls instead of refreshing.
        if (scrollview != null) {
            scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null) {
                        refresh_layout.setEnabled(scrollview.getScrollY() == 0);
                    }
                }
            });
        }

        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                updateTask();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_task);
    }

    @Override
    protected void initData() {
        super.initData();
        // beginRefreshing in initView reaches the presenter only through this delegate.
        refresh_layout.setDelegate(this);
        adpaterState = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        refresh_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this, false));
        // The first load goes through the same refresh path as a manual pull.
        refresh_layout.beginRefreshing();
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_pk_reward_animation);
        selv_home_task.setGroupIndicator(null);
    }

    @Override
    public void initPresenter() {
        mPresenter = new DayTaskPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Clears the flag before reloading so the next resume does not reload again. Scrolling
            // to the top keeps the refresh header in view.
            needRefresh = false;
            scrollview.scrollTo(0, 0);
            refresh_layout.beginRefreshing();
        }
    }

    @Subscribe
    public void homeTaskGoTo(HomeTaskEvent event) {
        CommonUtils.getCountByUmeng(this, UMengType.GOTO_TASK_DETAIL);
        // These bundle values are used only by cases 12 to 14.
        Bundle bundle = new Bundle();
        bundle.putInt("stype", 0);
        bundle.putInt("stage", 0);
        // This first switch opens screens that need no account binding and returns. Code "1" picks
        // the binding screen by the current binding state. Code "2" only sets needRefresh and
        // falls through to the binding check.
        switch (event.unic) {
            case "throughGame"://普通闯关
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_CHUANGGUAN_GAME);
                toActivity(ChuangGuanTabActivity.class);
                return;
            case "test":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_MOCK_TEST);
                toActivity(RevisionExamActivity.class);
                return;

            case "review":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_REVIEW);
                toActivity(RevisionReviewActivity.class);
                return;
            case "errclear":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_ERROR_CLEAR);
                toActivity(DelErrorActivity.class);
                return;
            case "1":
                needRefresh = true;
                if (AppContext.isBounded()) toActivity(BindPhoneActivity.class); else toActivity(CompatibleBindStudentIdActivity.class);
                return;
            case "2":
                needRefresh = true;
                break;

        }

        // needRefresh is false here unless "2" set it above or an earlier navigation is still
        // waiting for onResume. So unmatched codes usually get the toast, and "2" returns quietly.
        if (!AppContext.isBounded()) {//未绑定是咩有跳转的
            if (!needRefresh) {
                Toast.makeTextError(this, "开通功能需先绑定账号", 0).show();
            }
            return;
        }
        Class toclass = null;
        // This switch is reached only when the account is bound. Cases 12 to 14 pass a level
        // string to the filter screen and leave needRefresh alone, so returning from there does
        // not reload the list.
        switch (event.unic) {
            case "4":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_REVIEW);
                toclass = RevisionReviewActivity.class;
                break;
            case "17":
            case "8":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_NEW_HOMEWORK);
                toclass = MyHomeWorkViewPagerActivity.class;
                break;
            case "6":
            case "7":

                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_MOCK_TEST);
                toclass = RevisionExamActivity.class;
                break;
            case "9":
            case "10":
                needRefresh = true;
                toclass = EBookActivity.class;
                break;
            case "11":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_ERROR_CLEAR);
                toclass = DelErrorActivity.class;
                break;


            case "12":
                bundle.putString("level", "0");
                toActivity(ActivityFilterResultActivity.class, bundle);
                return;
            case "13":

                bundle.putString("level", "3");
                toActivity(ActivityFilterResultActivity.class, bundle);
                return;
            case "14":
                bundle.putString("level", "2,1");
                toActivity(ActivityFilterResultActivity.class, bundle);
                return;
            case "16":
            case "15":
//                成长档案
                needRefresh = true;
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_GRAW_UP);
                toGrowUpViewPagerActivity();
                return;

        }
        // An unknown code leaves toclass null, so nothing opens.
        if (toclass != null) {
            toActivity(toclass);
        }
    }

    private void toGrowUpViewPagerActivity() {

        // Asks for storage read and write permission. The growth screen opens only when the
        // permission is granted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // If the activity is paused when the result arrives, it neither navigates nor
                // shows a toast.
                if (isPaused) {
                    return;
                }
                toActivity(GrowUpViewPagerActivity.class);
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) {
                    return;
                }
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the results to PermissionsManager so the pending action above receives onGranted
        // or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.getDayTask();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns off load-more. The list reloads only as a whole.
        return false;
    }

    //任务列表获取;
    @Override
    public void getDayTaskCallback(DayTaskResponse response) {
        // The refresh header is closed 500 ms later, whatever the response code.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.endRefreshing();
            }
        }, 500);
        if (response.code == 0) {

            // A null or empty task list returns early and leaves the previous adapter on screen.
            if (response.data.task == null || response.data.task.size() <= 0) {
                return;
            }

            // A new adapter starts with every group collapsed, which is why the saved positions
            // are expanded again below.
            mAdapter = new HomeExandTaskAdapter(this, response.data.task);
            mAdapter.setGoldGet(response.data.is_received_today);
            selv_home_task.setAdapter(mAdapter);

            if (adpaterState != null && adpaterState.size() > 0) {
                for (int i = 0; i < adpaterState.size(); i++) {
                    // Positions are stored as strings. For example, "2" is parsed and group 2 is
                    // expanded.
                    int ss = Integer.parseInt(adpaterState.get(i));
                    selv_home_task.expandGroup(ss);
                }
            }


        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getDayTaskError() {
        // On failure the header closes at once, without the 500 ms delay.
        refresh_layout.endRefreshing();
    }

    @Override
    public void getDayTaskRewardCallback(RewardResponse response) {
        if (response.code == 0) {
            // Replaces the stored gold count with the total the server reports.
            AppContext.getInstance().updateGameGold(Integer.parseInt(response.data.mine_gold_num));
            if (mAdapter != null) {
                // Tells the adapter that today's gold has been collected.
                mAdapter.setGoldGet(true);
            }
        } else {
            Toast.makeTextError(this, response.msg, 0).show();
        }
    }

    @Override
    public void getDayTaskRewardError() {
        Toast.makeTextError(this, "网络异常", 0).show();
    }

    @Override
    public void onBackPressed() {
        // The back key only finishes the screen, the same as the toolbar icon.
        updateTask();
    }

    private void updateTask() {
        finish();
    }

    @Subscribe
    public void refHomeTaskData(RefHomeTaskEvent event) {
        // Reloads in place without the refresh header. Clearing needRefresh stops onResume from
        // loading a second time.
        needRefresh = false;
        mPresenter.getDayTask();
    }

    //领取金币
    @Subscribe
    public void getGoldTaskReward(GetTaskGoldRewardEvent event) {
        // The reply arrives in getDayTaskRewardCallback or getDayTaskRewardError.
        mPresenter.getDayTaskReward();
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Subscribe
    public void holdAdaterShow(OpenOrColseParentTaskEvent event) {
        // Because ssss is a String, remove below calls remove(Object) and deletes the value, not
        // the entry at that index.
        String ssss = String.valueOf(event.position);
        if (event.type == 1) {//打开
            // The contains check keeps each position once, so each group is expanded only once
            // after a refresh.
            if (!adpaterState.contains(ssss)) {
                adpaterState.add(ssss);
            }
        } else {//关闭
            if (adpaterState.contains(ssss)) {
                adpaterState.remove(ssss);
            }
        }
    }

}

/*
 * Lets a logged-in student pick a school from a list the presenter loads, with live search, and
 * saves the choice to the profile. Typing schedules a delayed search on a thread pool, and only
 * the newest query text reaches the school presenter; its results replace the list through
 * loadSchoolCallback. Tapping a school sends the change at once, or first asks for confirmation
 * when the user already has a school. modifyCallback then updates the stored login info, marks the
 * user's class discussion groups deleted, posts a ModifySchoolEvent and closes with RESULT_OK.
 * initData must run before initView and initEvent, because both use the adapter it creates.
 */
package com.renvovel.student.modules.personal.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.event.ModifySchoolEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.personal.adapter.SchoolAdapter;
import com.renvovel.student.modules.personal.beans.SchoolBean;
import com.renvovel.student.modules.personal.presenter.IModifyInfoPresenter;
import com.renvovel.student.modules.personal.presenter.IModifySchoolPresenter;
import com.renvovel.student.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.renvovel.student.modules.personal.presenter.ModifySchoolPresenterImpl;
import com.renvovel.student.modules.personal.view.IModifyInfoView;
import com.renvovel.student.modules.personal.view.IModifySchoolView;
import com.renvovel.student.modules.personal.vo.request.ModifyInfo;
import com.renvovel.student.modules.personal.vo.request.SchoolRequest;
import com.renvovel.student.modules.personal.vo.response.ModifyInfoResponse;
import com.renvovel.student.modules.personal.vo.response.SchoolResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.SoftInputUtil;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ModifySchoolActivity extends StudentBaseActivity implements
                                                               IModifySchoolView,
                                                               OnClickOkListener,
                                                               OnClickCancleListener,
                                                               IModifyInfoView,
                                                               RecyclerArrayAdapter.OnLoadMoreListener,
                                                               SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.search)
    SearchView search;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private InputMethodManager inputMethodManager;

    private DialogFragmentWithConfirm dialogFragmentWithConfirm;

    private DbUtils imDb;
    private IModifySchoolPresenter iModifySchoolPresenter;
    private SchoolAdapter adapter;
    /**
     * Holds the latest non-empty query text; a delayed search task fires only if its own text
     * still equals this, so earlier keystrokes are dropped.
     */
    private String currentSearchTip;
    /**
     * Runs the delayed search tasks off the UI thread; onDestroy shuts it down.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(10);
    private IModifyInfoPresenter iModifyInfoPresenter;
    /**
     * Holds the school tapped last; it is set before the confirmation dialog opens so that
     * onCLickOk can send its id.
     */
    private SchoolBean currSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the full list with no condition. iModifySchoolPresenter is only assigned in
        // initPresenter, so that method must have run inside super.onCreate.
        iModifySchoolPresenter.loadSchoolByCondition(null);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow cancels search tasks still waiting out their delay, so none of them calls
        // the presenter after the screen is gone.
        scheduledExecutor.shutdownNow();
        super.onDestroy();
    }


    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 已有学校时，提示更改学校后需要重新绑定
                currSchool = adapter.getItem(position);
                // A school_id of "0" means no school yet, and the change is sent straight away.
                // Any other value goes through the confirmation dialog, whose OK button sends the
                // same request from onCLickOk.
                if (!"0".equals(mLoginInfo.school_id)) {
                    // The dialog is built once and reused on later taps; this activity is both its
                    // OK and its cancel listener.
                    if (dialogFragmentWithConfirm == null)
                        dialogFragmentWithConfirm = DialogHelp.newInstance("更改学校后，您的学号、老师、班级将需要重新绑定，是否继续更改？", "确定", "取消", ModifySchoolActivity.this,
                                ModifySchoolActivity.this, TAG);
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, TAG);
                    return;
                }
                iModifyInfoPresenter.modify(new ModifyInfo(StringUtils.parseInt(mLoginInfo.uid), 4,String.valueOf(currSchool.id)));
            }
        });
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true overrides SearchView's default close behaviour of clearing and
                // collapsing the field, so the search box stays open.
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, because the search itself was already
                // scheduled by the text-change callback.
                SoftInputUtil.hideSoftInput(inputMethodManager, ModifySchoolActivity.this);
                search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Empty text, as when the field is cleared, changes neither currentSearchTip nor
                // the list.
                if (query != null && query.length() > 0) {
                    currentSearchTip = query;
                    showSearchTip(query);
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
        adapter = new SchoolAdapter(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_school);
    }

    @Override
    public void initPresenter() {
        iModifySchoolPresenter = new ModifySchoolPresenterImpl(this);
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimaryLight,
                R.color.colorAccent);
        adapter.setNoMore(R.layout.view_nomore);
        // Expands the search view at start so the field is ready for typing.
        search.onActionViewExpanded();
    }

    @Override
    public void onLoadMore() {
        // Schools arrive in a single response with no paging, so load-more only logs.
        MyLogUtil.d("调用onLoadMore了");

    }

    @Override
    public void onRefresh() {
        MyLogUtil.i("下拉刷新");
        // Pull-to-refresh reloads the unfiltered list, whatever text is in the search box.
        if (adapter != null)
            adapter.clear();
        iModifySchoolPresenter.loadSchoolByCondition(null);
    }

    @Override
    public void loadSchoolCallback(SchoolResponse response) {
        // Replaces the list rather than appending, so each search or refresh shows only its own
        // results.
        if (adapter != null)
            adapter.clear();
        adapter.addAll(response.data);
    }

    public void showSearchTip(String query) {
        // Example: typing "a" then "ab" within 500 ms queues two tasks. When the first task runs,
        // currentSearchTip is already "ab", so only the "ab" search is sent.
        schedule(new SearchTipThread(query), 500);
    }

    @Override
    public void modifyCallback(ModifyInfoResponse response) {
        // A response that arrives after logout is ignored, so the stored login info is not
        // rewritten.
        if (BaseApplication.isLogOut)
            return;
        // Any other code leaves the screen open with nothing changed.
        if (response.code == 0) {
            Intent data = new Intent();
            mLoginInfo.school_id = response.data.school_id;
            mLoginInfo.school_name = response.data.school_name;
            // The new school is saved through AppContext before the result intent is filled, so
            // screens that read the login info see it at once.
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            data.putExtra("teacher_data", response.data);
            setResult(RESULT_OK, data);
            try {
                // 将该用户的班级讨论组标记为已删除
                String sql = "update " + TableUtils.getTableName(DiscussionBean.class) + " set del = '1' where uid = " + AppContext.getLoginUserId() + " and classroom_id <> 0";
                imDb.execNonQuery(sql);
                // The event is sent only if the SQL update succeeded; finish below runs either
                // way.
                sendEvent(new ModifySchoolEvent(currSchool));
            } catch (DbException e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    public void onClickCancle(String tag) {
        dialogFragmentWithConfirm.dismiss();
    }

    @Override
    public void onCLickOk(String tag) {
        // Sends the same change as the direct path in onItemClick, using the school stored in
        // currSchool.
        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 4, String.valueOf(currSchool.id)));
    }

    public ScheduledFuture<?> schedule(Runnable command, long delay) {
        // The delay is in milliseconds; showSearchTip ignores the returned future.
        return scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * This is the delayed search task. It runs on a pool thread and reads currentSearchTip, which
     * the UI thread writes.
     */
    class SearchTipThread implements Runnable {

        String newText;

        public SearchTipThread(String newText) {
            this.newText = newText;
        }

        @Override
        public void run() {
            if (newText != null && newText.equals(currentSearchTip)) {
                iModifySchoolPresenter.loadSchoolByCondition(new SchoolRequest(newText));
            }
        }
    }
}

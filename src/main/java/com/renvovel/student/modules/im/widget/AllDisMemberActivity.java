/*
 * Lists the members of one discussion group and filters them by typed text after a short pause.
 * The group ID and member count come from the "bundle" extra of the launching intent. Each text
 * change records the newest text and schedules a SearchTipThread 500 ms later, which only queries
 * the presenter if the text has not changed since. Results come back through
 * loadDisMemberByTextCallback, which replaces the adapter contents. initPresenter must run before
 * initData, which loads the full member list through the presenter. onDestroy stops the timer
 * pool.
 */
package com.renvovel.student.modules.im.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.im.adapter.AllDisMemberAdapter;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.presenter.AllDisMemberPresenterImpl;
import com.renvovel.student.modules.im.presenter.IAllDisMemberPresenter;
import com.renvovel.student.modules.im.view.IAllDisMemberView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AllDisMemberActivity extends StudentBaseActivity implements IAllDisMemberView {
    @Bind(R.id.search)
    SearchView search;
    private int disId;
    private DbUtils im_db;//聊天数据库
    /**
     * Holds the newest non-empty text. Delayed tasks compare against it to tell whether more
     * typing followed.
     */
    private String currentSearchTip;//搜索框的关键字
    /**
     * Pool of ten threads that runs the delayed search tasks.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(10);
    private IAllDisMemberPresenter iAllDisMemberPresenter;
    private AllDisMemberAdapter allDisMemberAdapter;
    @Bind(R.id.recyclerView_all_member)
    EasyRecyclerView recyclerView_all_member;
    private InputMethodManager inputMethodManager;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Member count passed by the caller. It is used only in the title.
     */
    private int size;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops searches still waiting on their delay, so none runs after the screen
        // is gone.
        scheduledExecutor.shutdownNow();
        super.onDestroy();
    }

    private void hideSoftInput() {
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }

    @Override
    protected void initEvent() {
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true keeps SearchView from clearing its text and collapsing on close.
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideSoftInput();
                // Submitting only hides the keyboard. Filtering is driven entirely by text
                // changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text is ignored, so clearing the box leaves the last filtered result on
                // screen rather than reloading all members.
                if (newText != null && newText.length() > 0) {
                    currentSearchTip = newText;
                    showSearchTip(newText);
                }
                return false;
            }
        });
        allDisMemberAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DiscussionMemberBean item = allDisMemberAdapter.getItem(position);
                Bundle bundle = new Bundle();
                try {
                    // Friend rows are keyed by login user ID, underscore, member uid; user 12 and
                    // member 34 give "12_34".
                    FriendsBean friends = im_db.findById(FriendsBean.class, AppContext.getLoginUserId() + "_"+ item.uid);
                    // A known friend opens the settings screen with stored details and
                    // comeFromType 1. Anyone else opens the information screen with the member's
                    // own name, avatar and sex.
                    if (friends != null) {
                        bundle.putString("mark_name", friends.getMark_name());
                        bundle.putString("fname", item.name);
                        bundle.putString("fid", item.uid + "");
                        bundle.putString("f_head_url", friends.getUrl());
                        bundle.putString("schoolName", friends.getSchool());
                        bundle.putString("vip_id", friends.getVip_id());
                        bundle.putString("gender", friends.getGender());
                        bundle.putString("grade", friends.getGrade());
                        bundle.putInt("comeFromType", 1);
                        toActivity(FriendSettingActivity.class, bundle);
                    } else {
                        bundle.putString("fid", String.valueOf(item.uid));
                        bundle.putString("fname", item.name);
                        bundle.putString("f_head_url", item.head_img);
                        bundle.putString("gender", String.valueOf(item.sex));
                        toActivity(FriendInformationActivity.class, bundle);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showSearchTip(String text) {
        // Example: "a" typed at 0 ms and "ab" at 200 ms. At 500 ms the "a" task sees
        // currentSearchTip is "ab" and skips. At 700 ms the "ab" task queries.
        schedule(new SearchTipThread(text), 500);
    }

    @Override
    public void loadDisMemberByTextCallback(List<DiscussionMemberBean> discussionMemberBeen) {
        allDisMemberAdapter.clear();
        allDisMemberAdapter.addAll(discussionMemberBeen);
    }

    /**
     * 延迟线程，看是否还有下一个字符输入
     */
    class SearchTipThread implements Runnable {
        String newText;

        public SearchTipThread(String newText) {
            this.newText = newText;
        }

        @Override
        public void run() {
            // This check makes only the last text typed within the delay reach the presenter. run
            // executes on a pool thread.
            if (newText != null && newText.equals(currentSearchTip)) {
                    iAllDisMemberPresenter.loadDisMemberByText(disId, newText);
            }
        }
    }

    /**
     * 延迟加载方法的线程池
     */
    public ScheduledFuture<?> schedule(Runnable command, long delay) {
        // Delay is in milliseconds. showSearchTip does not keep the returned future.
        return scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getBundleExtra must return a bundle or this line throws. A missing "disId" key reads as
        // 0.
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        size = getIntent().getBundleExtra("bundle").getInt("size");
        im_db = DBUtil.initIM_DB(this);
        allDisMemberAdapter = new AllDisMemberAdapter(this);
        // Uses the presenter created in initPresenter, so that call has to happen before this one.
        allDisMemberAdapter.addAll(iAllDisMemberPresenter.loadAllDisMember(disId));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_all_dis_member);
    }

    @Override
    public void initPresenter() {
        iAllDisMemberPresenter = new AllDisMemberPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title is the all_member string followed by the count in parentheses; size 5 appends
        // "(5)".
        toolbar_title.setText(getResources().getString(R.string.all_member) + "(" + size + ")");
        search.onActionViewExpanded();
        recyclerView_all_member.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_all_member.setItemAnimator(new DefaultItemAnimator());
        recyclerView_all_member.setAdapter(allDisMemberAdapter);
        // Sets the colors of the refresh indicator shown by EasyRecyclerView.
        recyclerView_all_member.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
    }
}

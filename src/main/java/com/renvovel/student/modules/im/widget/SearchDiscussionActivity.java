/*
 * Lets the user search the discussion groups stored in the local IM database by name, and opens a
 * discussion chat for the tapped group. Each non-empty text change records the newest query in
 * currentSearchTip and schedules a SearchTipThread 500 ms later on a thread pool. The task queries
 * only if its text is still the newest, then posts the rows to mHandler. The handler refills the
 * adapter on the main thread only if the text still matches. onDestroy cancels pending tasks and
 * drops queued results.
 */
package com.renvovel.student.modules.im.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.ChatType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.im.adapter.SearchDiscussionAdapter;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.utils.SoftInputUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SearchDiscussionActivity extends StudentBaseActivity {

    /**
     * Local IM database handle, opened in initData and read by SearchTipThread on pool threads.
     */
    private DbUtils imDB;
    private InputMethodManager inputMethodManager;
    /**
     * Newest non-empty query. It is written on the main thread and read by pool threads and by
     * mHandler, hence volatile.
     */
    private volatile String currentSearchTip;
    private SearchDiscussionAdapter adapter;

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.search)
    SearchView search;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Override
    public void initPresenter() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns off system-window inset fitting for the toolbar provided by the base activity.
        mToolbar.setFitsSystemWindows(false);

    }

    @Override
    protected void initEvent() {
        // Uses the adapter created in initData, so initData must have run before this.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DiscussionBean disBean = adapter.getItem(position);
                Bundle mBlb = new Bundle();
                // Opens the chat screen in discussion mode, with the tapped group passed as a
                // Parcelable under the key disBean.
                mBlb.putInt("chatType", ChatType.CHAT_DISCUSSION);
                mBlb.putParcelable("disBean", disBean);
                toActivity(ChatDemoActivity.class, mBlb);

            }
        });

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                SoftInputUtil.hideSoftInput(inputMethodManager, SearchDiscussionActivity.this);
                search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text, such as after the box is cleared, starts no search and leaves
                // currentSearchTip and the shown results unchanged.
                if (newText != null && newText.length() > 0) {

                    currentSearchTip = newText;
                    showSearchTip(newText);

                }
                return true;
            }
        });

        /**
         * 清除搜索框里面字符 的x按钮的点击事件
         */
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        adapter = new SearchDiscussionAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_discussion);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        search.onActionViewExpanded();
    }


    class SearchTipThread implements Runnable {
        String newText;

        public SearchTipThread(String newText) {
            this.newText = newText;
        }

        /**
         * Debounce example: typing a and then ab within 500 ms schedules two tasks. When the a
         * task fires, currentSearchTip is already ab, so it returns without querying, and only the
         * ab task reads the database.
         */
        @Override
        public void run() {
            //判断搜索内容与当前搜索内容是否相同，防止卡顿
            if (newText != null && newText.equals(currentSearchTip)) {

                Selector disSelector = Selector.from(DiscussionBean.class);

                // Matches groups of the logged-in user that have del equal to 0 and whose dis_name
                // contains the text anywhere; for example, text ab matches the name xaby.
                disSelector.where("uid", "=", AppContext.getLoginUserId()).and("del", "=", 0).
                        and("dis_name", "like", "%" + newText + "%");

                try {
                    List<DiscussionBean> disList = imDB.findAll(disSelector);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = disList;
                    // The query text travels with the result so the handler can drop it if the
                    // user typed further while the query ran.
                    msg.getData().putString("searchTip", newText);
                    mHandler.sendMessage(msg);
                } catch (DbException e) {
                    // On a database error nothing is posted, and the list keeps its previous rows.
                    e.printStackTrace();
                }


            }

        }
    }

    /**
     * Up to 10 pool threads, so several delayed searches can be pending or running at once; stale
     * ones are filtered out by the currentSearchTip checks.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(10);

    @Override
    protected void onDestroy() {
        // shutdownNow cancels searches not yet started, and removing handler messages drops
        // results already posted, so nothing reaches the adapter after destruction.
        scheduledExecutor.shutdownNow();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public ScheduledFuture<?> schedule(Runnable command, long delay) {
        return scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    public void showSearchTip(String newText) {

        // The 500 ms delay is the debounce window, counted from this keystroke.
        schedule(new SearchTipThread(newText), 500);
    }

    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    String searchTip = msg.getData().getString("searchTip");
                    // A second check on the main thread: a result for an older query that finished
                    // late is ignored, so it never overwrites the results of the newest query.
                    if (searchTip == null || !searchTip.equals(currentSearchTip)) {
                        break;
                    }
                    // Replaces rather than appends, so the list only ever shows the rows of one
                    // query.
                    adapter.clear();
                    List<DiscussionBean> disList = (List<DiscussionBean>) msg.obj;
                    adapter.addAll(disList);
                    break;
                default:
                    break;
            }
        }
    };
}

/*
 * Searches the chat messages of one conversation, either a single chat with a friend or a
 * discussion group, and opens the chat at the tapped message. initData reads fid and disId from
 * the launching intent. A disId of 0 selects the single-chat search keyed by fid, and any other
 * value selects the discussion search. Each non-empty text change records currentSearchTip and
 * schedules a SearchTipThread 500 ms later, which asks the presenter to search only if its text is
 * still the newest. The presenter answers through searchMessageCallback, which replaces the list.
 */
package com.renvovel.student.modules.im.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.ChatType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.im.adapter.SearchMessageAdapter;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.presenter.ISearchMessagePresenter;
import com.renvovel.student.modules.im.presenter.SearchMessagePresenterImpl;
import com.renvovel.student.modules.im.view.ISearchMessageView;
import com.renvovel.student.modules.im.vo.db.SearchMessageVO;
import com.renvovel.student.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.renvovel.student.modules.im.vo.request.SearchMessageRequest;
import com.renvovel.student.modules.im.vo.response.SearchMessageResponse;
import com.renvovel.student.utils.SoftInputUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 搜索聊天信息
 */
public class SearchMessageActivity extends StudentBaseActivity implements ISearchMessageView {


    /**
     * Created in initPresenter and called from pool threads by SearchTipThread.
     */
    private ISearchMessagePresenter iSearchMessagePresenter;

    private DbUtils imDB;
    private InputMethodManager inputMethodManager;
    /**
     * Newest non-empty query; clearing the box leaves it and the shown results unchanged.
     */
    private String currentSearchTip;
    private SearchMessageAdapter adapter;
    /**
     * Friend id used for single-chat searches, taken as a string from the intent.
     */
    private String fid;
    /**
     * Discussion id from the intent. getInt yields 0 when the key is absent, which selects single
     * chat.
     */
    private int disId;

    @Bind(R.id.al_main)
    AppBarLayout al_main;


    @Bind(R.id.search)
    SearchView search;


    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Override
    public void initPresenter() {
        iSearchMessagePresenter = new SearchMessagePresenterImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the local IM database that is passed inside each search request.
        imDB = DBUtil.initIM_DB(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels searches not yet started when the screen goes away.
        scheduledExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SearchMessageVO msgBean = adapter.getItem(position);
                Bundle mBlb = new Bundle();
                ChatBean chatBean = new ChatBean();
                chatBean.id = msgBean.id;

                // For a single chat, the sender id, which must be a decimal string, is parsed into
                // the ChatBean. For a discussion, the group id is set and is_dis is marked.
                if (disId == 0) {
                    mBlb.putInt("chatType", ChatType.CHAT_SINGLE);
                    chatBean.fromId = Integer.parseInt(msgBean.fromId);

                } else {
                    mBlb.putInt("chatType", ChatType.CHAT_DISCUSSION);
                    chatBean.disId = disId;
                    chatBean.is_dis = true;
                }
                chatBean.createTime = msgBean.createTime;
                chatBean.friend_name = msgBean.friend_name;
                chatBean.mark_name = msgBean.mark_name;
                // The ChatBean goes under its simple class name as the key, with the friend's head
                // url beside it.
                mBlb.putParcelable(ChatBean.class.getSimpleName(), chatBean);
                mBlb.putString("f_head_url", msgBean.url);
                toActivity(ChatDemoActivity.class, mBlb);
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
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                SoftInputUtil.hideSoftInput(inputMethodManager, SearchMessageActivity.this);
                search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text starts no search.
                if (newText != null && newText.length() > 0) {
                    currentSearchTip = newText;
                    showSearchTip(newText);
                }
                return true;
            }
        });

    }

    class SearchTipThread implements Runnable {
        String newText;

        public SearchTipThread(String newText) {
            this.newText = newText;
        }

        /**
         * Debounce example: typing h and then hi within 500 ms makes the h task see
         * currentSearchTip as hi and return, so only hi reaches the presenter.
         */
        @Override
        public void run() {
            //判断搜索内容与当前搜索内容是否相同，防止卡顿
            if (newText != null && newText.equals(currentSearchTip)) {
                // Each request carries the login user id as a string, the chat key (fid or disId),
                // the text and the database handle.
                if (disId == 0)
                    iSearchMessagePresenter.searchMessage(new SearchMessageRequest(AppContext.getLoginUserId() + "", fid, newText, imDB));
                else
                    iSearchMessagePresenter.searchDiscussionMessage(new SearchDiscussionMessageRequest(AppContext.getLoginUserId() + "", disId, newText, imDB));
            }

        }
    }


    /**
     * Up to 10 threads; delayed tasks for outdated text do nothing when they fire.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(10);

    public ScheduledFuture<?> schedule(Runnable command, long delay) {
        return scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    public void showSearchTip(String newText) {

        // A 500 ms debounce window, counted from this keystroke.
        schedule(new SearchTipThread(newText), 500);
    }

    @Override
    protected void initView() {
        super.initView();
        // Gives the app bar the colorBackground color.
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        search.onActionViewExpanded();

    }

    @Override
    protected void initData() {
        super.initData();
        // Requires the launching intent to carry a bundle extra named bundle; fid and disId are
        // both read from it.
        fid = getIntent().getBundleExtra("bundle").getString("fid");
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The adapter is created here, so initView and initEvent, which use it, need initData to
        // have run first.
        adapter = new SearchMessageAdapter(this);


    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_message);
    }


    @Override
    public void searchMessageCallback(SearchMessageResponse response) {
        // Replaces the shown messages with this response, and switches to the empty view when it
        // has no rows.
        adapter.clear();
        adapter.addAll(response.chatBeanList);
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }
}

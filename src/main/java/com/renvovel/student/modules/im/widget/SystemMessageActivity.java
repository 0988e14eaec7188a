/*
 * Shows the logged-in user's system messages from a local cache, refreshes them from the server,
 * and lets the user search, page, mark read and clear them. initView and initEvent rely on the
 * database handles, adapter, popup and presenters that initData creates. initView shows up to 20
 * cached rows and starts a refresh, and the GetSysMessagePresenter callback saves the server data
 * and rebuilds the first page from the database. onLoadMore then pages further back by sys_id.
 * Read and clear requests both go through ReadSysMsgPresenterImp, and the shared isClean flag
 * tells readSysMsgCallBack whether the finished request was a clear-all.
 */
package com.renvovel.student.modules.im.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.SearchSystemMessagePop;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.MessageRedEvent;
import com.renvovel.student.event.ReceiveSysMessageEvent;
import com.renvovel.student.event.SysMsgItemClickEvent;
import com.renvovel.student.event.SysMsgPopItemClickEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.im.adapter.SystemMessageAdapter;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.SystemMessageBean;
import com.renvovel.student.modules.im.presenter.GetSysMessagePresenter;
import com.renvovel.student.modules.im.presenter.ReadSysMsgPresenterImp;
import com.renvovel.student.modules.im.view.IGetSysMessageView;
import com.renvovel.student.modules.im.view.IReadSysMsgView;
import com.renvovel.student.modules.im.vo.request.GetSysMessageRequest;
import com.renvovel.student.modules.im.vo.request.ReadSysMsgRequest;
import com.renvovel.student.modules.im.vo.response.GetSysMessageResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SystemMessageActivity extends StudentBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, IReadSysMsgView,IGetSysMessageView{
    private LinearLayout popView;
    private LinearLayout ll_collect_expression;
    private LinearLayout ll_forward;
    private LinearLayout ll_copy;
    private LinearLayout ll_delete;
    /**
     * Set to true by the clear dialog's OK and to false by item clicks. readSysMsgCallBack deletes
     * local data only while it is true.
     */
    private boolean isClean =false;
    /**
     * Holds SystemMessageBean rows and the MessageListBean conversation entry, and every query
     * here filters by the logged-in uid.
     */
    private DbUtils imDB;
    private DbUtils desktop_red_DB;
    /**
     * Messages currently shown, kept in the same order as the adapter. onLoadMore reads the sys_id
     * of its last element as the paging cursor, and click positions index into it.
     */
    private List<SystemMessageBean> allSysMessageBeanList;
    private static final int WINDOW_CORNERS_RADIUS =8;
    private static final int ARROW_HEIGHT =7;
    private static final int ARROW_WIDTH =15;
    @Bind(R.id.al_main)AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)RelativeLayout rel_tool_bar;
    @Bind(R.id.recyclerView_chat)EasyRecyclerView recyclerView_chat;
    @Bind(R.id.rl_clear_message)RelativeLayout rl_clear_message;
    @Bind(R.id.rl_search_sys_message)RelativeLayout rl_search_sys_message;
    @Bind(R.id.edit_search)EditText edit_search;
    SystemMessageAdapter sysMessageAdapter;
    private SearchSystemMessagePop systemMessagePop;
    private ReadSysMsgPresenterImp readSysMsgPresenterImp;
    private GetSysMessagePresenter presenterImp;
    private InputMethodManager inputMethodManager;
    @Bind(R.id.textView)
    TextView textView;
    private DialogFragmentWithConfirm clearDialog;
    /**
     * Serves both as the tag argument when the dialog is built and as the fragment tag passed to
     * show.
     */
    private static final String CLEAR ="clear";
    /**
     * Created with the activity, so it posts to the thread that built the activity; onLoadMore
     * uses it for its delayed query.
     */
    Handler handler =new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the toolbar from adding padding for the status bar and other system windows.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {
        // The hint label hides while the search box has focus. It comes back on losing focus only
        // if the box is empty, so it never sits over typed text.
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isEmpty(edit_search.getText().toString())) {
                        return;
                    }
                    textView.setVisibility(View.VISIBLE);
                }

            }
        });

        // Touching the list takes focus away from the search box, which fires the focus listener
        // above. Returning false leaves the touch to the list for scrolling and clicks.
        recyclerView_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                recyclerView_chat.requestFocus();
                return false;
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke runs a new database search. An empty box hides the popup instead
                // of matching every message.
                String topic= s.toString();
                if(StringUtils.isEmpty(topic))
                {
                    systemMessagePop.hidePop();
                    return;
                }
                try {
                    // escape quotes so the search text stays a literal inside the LIKE patterns
                    String escapedTopic = topic.replace("'", "''");
                    // Typing a gives AND ( title LIKE '%a%' OR contents LIKE '%a%' ), which is
                    // added after the uid condition, so matches stay limited to the user's own
                    // messages.
                    String express = "AND ( title LIKE '%" + escapedTopic + "%' OR contents LIKE '%" + escapedTopic + "%' )";
                    Selector selector = Selector.from(SystemMessageBean.class)
                        .where("uid", "=", AppContext.getLoginUserId() + "").expr(express);
                    // No limit or order is set, so every match is returned in whatever order the
                    // database yields.
                    List<SystemMessageBean> searchSysList = imDB.findAll(selector);
                    systemMessagePop.updateList(searchSysList);
                    systemMessagePop.showPop(rl_search_sys_message);
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rl_clear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the user gets a toast and no dialog is built or shown.
                if(sysMessageAdapter.getCount()==0) {
                    showToast("暂无可清除消息");
                    return;
                }
                // The dialog is built once and reused. Its OK handler queries the database when it
                // is pressed, not when the dialog is built.
                if(clearDialog ==null) {
                    clearDialog = DialogHelp.newInstance("所有当前显示的系统消息将被清除，是否继续清除？", "确定", "取消", new OnClickOkListener() {
                        @Override
                        public void onCLickOk(String content) {
                            try {
                                isClean =true;
                                ReadSysMsgRequest request = new ReadSysMsgRequest();
                                // The query has no limit, so every cached message of the user is
                                // sent, not only the rows loaded on screen.
                                List<SystemMessageBean> allMessageList = imDB.findAll(Selector.from(SystemMessageBean.class)
                                        .where("uid", "=", AppContext.getLoginUserId() + ""));
                                StringBuilder ids =new StringBuilder();
                                // With no rows the dialog just closes and no request is made.
                                if(allMessageList==null||(allMessageList!=null&&allMessageList.size()<=0)) {
                                    clearDialog.dismiss();
                                    return;
                                }else {
                                    for (SystemMessageBean bean :allMessageList) {
                                        ids.append(bean.getId()).append(",");
                                    }
                                    // Trims the trailing comma, so ids 5 and 7 build "5,7," and
                                    // are sent as "5,7".
                                    request.ids = ids.substring(0, ids.length() - 1);
                                    showProgress("正在清除");
                                    // Local rows are deleted only later, in readSysMsgCallBack,
                                    // once the server answers.
                                    readSysMsgPresenterImp.readSysMsg(request);
                                }

                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new OnClickCancleListener() {
                        @Override
                        public void onClickCancle(String content) {
                            clearDialog.dismiss();
                        }
                    }, CLEAR);
                }
                clearDialog.show(getSupportFragmentManager(),CLEAR);
            }
        });
    }



    private String getContent(MsgData info) {
        return MessageUtil.generateMessageContent(info);
    }
    @Override
    protected void initData() {
        super.initData();
        // Each presenter gets this activity as its view, so their results come back through the
        // callback methods below.
        imDB = DBUtil.initIM_DB(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        allSysMessageBeanList =new ArrayList<>();
        sysMessageAdapter =new SystemMessageAdapter(this);
        systemMessagePop =new SearchSystemMessagePop(this);
        systemMessagePop.initPopWindow();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        presenterImp =new GetSysMessagePresenter(this);
        readSysMsgPresenterImp = new ReadSysMsgPresenterImp(this);


        // Pull-to-refresh calls onRefresh.
        recyclerView_chat.setRefreshListener(this);
    }


    /**
     * Sorts the list in place, newest first by numeric id: ids 3, 10 and 7 become 10, 7, 3. It
     * returns the same list object.
     */
    private List<SystemMessageBean> desc(List<SystemMessageBean> allMessageList) {
        Collections.sort(allMessageList, new Comparator<SystemMessageBean>() {
            @Override
            public int compare(SystemMessageBean lhs, SystemMessageBean rhs) {
                return StringUtils.parseInt(rhs.id)-StringUtils.parseInt(lhs.id);
            }
        });
        return allMessageList;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_system_message);
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView_chat.setLayoutManager(layoutManager);
        recyclerView_chat.setItemAnimator(new DefaultItemAnimator());
        // setAdapterWithProgress attaches the adapter to the list. setMore registers this activity
        // as the load-more listener, and setNoMore supplies the footer shown after stopMore.
        recyclerView_chat.setAdapterWithProgress(sysMessageAdapter);
        sysMessageAdapter.setMore(R.layout.view_more, this);
        sysMessageAdapter.setNoMore(R.layout.view_nomore);

        try {
            // Cached messages are shown right away: at most 20, sys_id descending. startRefresh
            // below then fetches from the server.
            allSysMessageBeanList =imDB.findAll(Selector.from(SystemMessageBean.class).
                    where("uid","=",AppContext.getLoginUserId()+"")
                    .limit(20)
                    .orderBy("sys_id",true));
            // With an empty cache the adapter stays empty until the refresh answers.
            if(allSysMessageBeanList.size()>0) {
                sysMessageAdapter.addAll(allSysMessageBeanList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        recyclerView_chat.startRefresh();

    }

    @Override
    public void onRefresh() {
        // Sends a newly created request with no fields set, and the result replaces the first page
        // in getSysMessageCallBack.
        GetSysMessageRequest request =new GetSysMessageRequest();
        presenterImp.getSysMessage(request);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // "<uid>_0_2" is the conversation entry of the system messages
            MessageListBean messageListBean = imDB.findById(MessageListBean.class, AppContext.getLoginUserId() + "_0_2");
            // The entry may be missing, for example after a clear. Its unread flag is reset only
            // when it exists, but MessageRedEvent is posted either way.
            if(messageListBean!=null) {
                messageListBean.isRed = 0;
                imDB.saveOrUpdate(messageListBean);
            }
            BusProvider.getBusInstance().post(new MessageRedEvent());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }
    @Override
    public void getSysMessageCallBack(GetSysMessageResponse response) {
        // The list and adapter are emptied before saving, so after a refresh only the reloaded
        // first page is shown and pages added by onLoadMore are dropped.
        allSysMessageBeanList.clear();
        sysMessageAdapter.clear();
        List<SystemMessageBean> data = response.getData();
        try {
            // Each bean gets the current uid and its id parsed as an int in sys_id. The uid filter
            // and the sys_id ordering and paging below rely on these two fields.
            for (SystemMessageBean bean: data) {
                bean.uid = AppContext.getLoginUserId()+"";
                bean.setSys_id(StringUtils.parseInt(bean.id));
            }
            // Saved before the re-read below so that the new rows are part of it.
            imDB.saveOrUpdateAll(data);

            // The page is re-read from the database instead of using the response directly. The
            // first page then follows the same 20-row, sys_id-descending rule as initView and
            // onLoadMore.
            allSysMessageBeanList =imDB.findAll(Selector.from(SystemMessageBean.class).where("uid", "=", AppContext.getLoginUserId() + "")
                    .limit(20)
                    .orderBy("sys_id",true));
            sysMessageAdapter.addAll(allSysMessageBeanList);
            // An empty result shows the empty view. Otherwise the newest row fills in the
            // conversation entry.
            if(allSysMessageBeanList.size()==0) {
                recyclerView_chat.showEmpty();
            }
            if (allSysMessageBeanList.size()>0) {
                try {
                    // The entry is created if missing and then fully rewritten from index 0, the
                    // row with the highest sys_id, under the same id that onDestroy and
                    // readSysMsgCallBack use.
                    MessageListBean message = imDB.findById(MessageListBean.class, AppContext.getLoginUserId() + "_0_2");
                    if(message==null) {
                        message =new MessageListBean();
                    }
                    message.setId(AppContext.getLoginUserId()+"_0_2");
                    message.type = 2;
                    message.setUid(AppContext.getLoginUserId());
                    message.isRed = 0;
                    SystemMessageBean fistMessage = allSysMessageBeanList.get(0);
                    message.fid = StringUtils.parseInt(fistMessage.id);
                    // Sets uid and sys_id on the instance read back from the database, matching
                    // what the loop above stored.
                    fistMessage.uid = AppContext.getLoginUserId()+"";
                    fistMessage.setSys_id(StringUtils.parseInt(fistMessage.id));
                    message.setName(fistMessage.getTitle());
                    message.setMark_name(fistMessage.getTitle());
                    MsgData msgData =new MsgData();
                    // The preview content is built from the title, not from the message contents.
                    msgData.datas = MessageUtil.parseEtContentStr(fistMessage.getTitle());
                    message.setContent(MessageUtil.generateMessageContent(msgData));
                    // The message time is in seconds and is stored in milliseconds, so 60 becomes
                    // 60000.
                    message.setTime(StringUtils.parseLong(fistMessage.getTime())*1000l);
                    imDB.saveOrUpdate(message);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSysMessageError() {
        // Stops the refresh spinner at once and shows the empty view 500 ms later.
        recyclerView_chat.setRefreshing(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView_chat.showEmpty();
            }
        },500l);
    }

    @Subscribe
    public void subscribeSysMessageEvent(ReceiveSysMessageEvent event) {
        // Only events of type 0 are handled. The message goes to the top of the list, and the
        // adapter is refilled from the whole list so positions stay in step with it.
        if(event.type==0) {
            SystemMessageBean systemMessageBean = event.systemMessageBean;
            allSysMessageBeanList.add(0,systemMessageBean);
            sysMessageAdapter.clear();
            sysMessageAdapter.addAll(allSysMessageBeanList);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search popup and empties the box. Emptying the box runs
        // onTextChanged with empty text, which hides the popup. Only a back press with no popup
        // showing finishes the activity.
        if(systemMessagePop.popupWindow!=null&&systemMessagePop.popupWindow.isShowing()) {
            systemMessagePop.popupWindow.dismiss();
            edit_search.setText("");
        }else {
            finish();
        }
    }

    @Override
    public void onLoadMore() {
        // Runs the query 500 ms later on the handler. Each page is 20 rows with sys_id strictly
        // below the last shown row: if the last row has sys_id 41, the next page starts at 40 and
        // goes down.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // With nothing shown there is no cursor, so nothing loads and stopMore is not
                    // called either.
                    if(allSysMessageBeanList!=null&&allSysMessageBeanList.size()>0) {
                        List<SystemMessageBean> moreSysList =imDB.findAll(Selector.from(SystemMessageBean.class)
                                .where("uid", "=", AppContext.getLoginUserId() + "")
                                .and("sys_id", "<", allSysMessageBeanList.get(allSysMessageBeanList.size() - 1).sys_id)
                                .limit(20)
                                .orderBy("sys_id",true));
                        if(moreSysList!=null&&moreSysList.size()>0) {
                            allSysMessageBeanList.addAll(moreSysList);
                            sysMessageAdapter.addAll(moreSysList);
                        }else {
                            // An empty page ends load-more, and the adapter shows the no-more
                            // footer.
                            sysMessageAdapter.stopMore();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void readSysMsgCallBackError() {

    }

    @Override
    public void readSysMsgCallBack() {
        // Read requests for a single message also end here with isClean false and change nothing
        // locally.
        if(isClean) {
            hideProgress();
            try {
                // Removes all of the user's cached messages and the conversation entry, then posts
                // MessageRedEvent.
                imDB.delete(SystemMessageBean.class, WhereBuilder.b("uid", "=", AppContext.getLoginUserId() + ""));
                imDB.deleteById(MessageListBean.class,AppContext.getLoginUserId()+ "_0_2");
                BusProvider.getBusInstance().post(new MessageRedEvent());
                allSysMessageBeanList.clear();
                sysMessageAdapter.clear();
                clearDialog.dismiss();
                // Reset here so later read requests are not treated as clears.
                isClean =false;
                recyclerView_chat.showEmpty();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
    @Subscribe
    public void sysMsgItemClickEvent(SysMsgItemClickEvent event) {
        // event.position indexes allSysMessageBeanList, which holds the same rows as the adapter
        // and in the same order.
        isClean =false;
        ReadSysMsgRequest request =new ReadSysMsgRequest();
        request.ids= allSysMessageBeanList.get(event.position).getId();
        readSysMsgPresenterImp.readSysMsg(request);
    }
    @Subscribe
    public void sysMsgPopItemClickEvent(SysMsgPopItemClickEvent event) {
        // Popup results come from their own query and not from the shown list, so the event
        // carries the message id instead of a position.
        isClean =false;
        ReadSysMsgRequest request =new ReadSysMsgRequest();
        request.ids=event.id;
        readSysMsgPresenterImp.readSysMsg(request);
    }
}

/*
 * Shows one friend's growth-archive records in a pull-to-refresh, paged list, and lets the user
 * comment on, reply to, like and delete them. Refresh and load-more fill mRequest and call
 * mPresenter, and getArchivesCallBack writes each page into both zoneBeanList and the adapter,
 * which must stay index-aligned because list items report positions through Otto events. Each
 * event handler stores its row position and sends a request; the matching callback reads that
 * position back, updates the bean and the local database through ZoneDbUtil, and posts a refresh
 * event. A bottom input bar, opened by comment and reply events, is lifted above the keyboard and
 * scrolls the list to the tapped item.
 */
package com.renvovel.student.modules.archive.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.ChatEditText;
import com.renvovel.student.common.views.CustomErrorToast;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.event.GrewUpCommintEvent;
import com.renvovel.student.event.GrewUpCommintReplayEvent;
import com.renvovel.student.event.GrewUpDelCommintEvent;
import com.renvovel.student.event.HideInputEvent;
import com.renvovel.student.event.SupportEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.archive.adapter.ZoneRecordAdapter;
import com.renvovel.student.modules.archive.baseview.AddCommentView;
import com.renvovel.student.modules.archive.baseview.DelArchivesView;
import com.renvovel.student.modules.archive.baseview.DelCommentView;
import com.renvovel.student.modules.archive.baseview.GetFriendArchivesView;
import com.renvovel.student.modules.archive.baseview.SupportArchivesView;
import com.renvovel.student.modules.archive.beans.CommentsBean;
import com.renvovel.student.modules.archive.beans.ZoneBean;
import com.renvovel.student.modules.archive.beans.ZoneSupportBean;
import com.renvovel.student.modules.archive.db.ZoneDbUtil;
import com.renvovel.student.modules.archive.event.DelZoneEvent;
import com.renvovel.student.modules.archive.event.RefreshCommentEvent;
import com.renvovel.student.modules.archive.event.RefreshSupportEvent;
import com.renvovel.student.modules.archive.presenter.AddCommentPresenterImpl;
import com.renvovel.student.modules.archive.presenter.DelArchivesPresenterImpl;
import com.renvovel.student.modules.archive.presenter.DelCommentPresenterImpl;
import com.renvovel.student.modules.archive.presenter.GetFriendArchivesPresenterImpl;
import com.renvovel.student.modules.archive.presenter.SupportArchivesPresenterImpl;
import com.renvovel.student.modules.archive.vo.AddCommentRequest;
import com.renvovel.student.modules.archive.vo.AddCommentResponse;
import com.renvovel.student.modules.archive.vo.DelArchivesRequest;
import com.renvovel.student.modules.archive.vo.DelArchivesResponse;
import com.renvovel.student.modules.archive.vo.DelCommentRequest;
import com.renvovel.student.modules.archive.vo.DelCommentResponse;
import com.renvovel.student.modules.archive.vo.GetFriendArchivesRequest;
import com.renvovel.student.modules.archive.vo.NewStudentArchivesResponse;
import com.renvovel.student.modules.archive.vo.SupportArchivesRequest;
import com.renvovel.student.modules.archive.vo.SupportArchivesResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendsGrowUpActivity extends StudentBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, GetFriendArchivesView, SupportArchivesView, AddCommentView, DelCommentView, DelArchivesView {


    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /** 输入布局所有部分 */
    @Bind(R.id.et_content)
    ChatEditText et_content;
    @Bind(R.id.ib_send)
    ImageView ib_send;
    @Bind(R.id.ll_input)
    LinearLayout ll_input;

    /** 好友 id */
    private String mFid;
    /** 好友名称 */
    private String mName;

    /**
     * Fetches the friend's records. mRequest is reused for every refresh and page, and only
     * last_id changes between calls.
     */
    private GetFriendArchivesPresenterImpl mPresenter;

    private GetFriendArchivesRequest mRequest;

    /**
     * Set by onRefresh and onLoadMore so that getArchivesCallBack knows whether to replace the
     * list or append the page to it.
     */
    public boolean refresh = true;

    private ZoneRecordAdapter zoneRecordAdapter;

    /**
     * Mirror of the adapter's items, indexed by the positions carried in bus events. It is created
     * in initView, so the fetch callbacks and onLoadMore need initView to have run.
     */
    private List<ZoneBean> zoneBeanList;

    /**
     * Comment named by the last delete event; delCommentCallBack looks for a list entry with the
     * same id.
     */
    public CommentsBean delComment;

    /**
     * Comment being answered when send_type is 3. Its id becomes the request's to_id, and its
     * author becomes the reply target in the locally built comment.
     */
    public CommentsBean replayComment;

    /**
     * Row index of the record that holds the comment being deleted.
     */
    public int delPosition;

    /**
     * Row of the record awaiting deletion. It is read when the dialog is confirmed and again in
     * delArchivesCallBack.
     */
    public int delZonePosition;

    // 存放消息在数组位置
    int comment_position;

    // 2 评论 3 回复
    int send_type;

    /**
     * Row index of the last like toggle, read back in supportArchivesCallBack.
     */
    int support_positon;

    /**
     * List kind this screen answers to. Bus events with another type value are ignored, and this
     * value is passed on in the refresh events it posts.
     */
    private int type = 4;

    /**
     * Local database handle opened in initData and passed to every ZoneDbUtil update.
     */
    private DbUtils imDb;

    private AddCommentPresenterImpl addCommentPresenter;
    private AddCommentRequest addCommentRequest;

    private SupportArchivesPresenterImpl supportArchivesPresenter;
    private SupportArchivesRequest supportRequest;


    private DelCommentPresenterImpl delCommentPresenter;
    private DelCommentRequest delCommentRequest;

    private DelArchivesPresenterImpl delArchivesPresenter;
    private DelArchivesRequest delArchivesRequest;


    /**
     * Built on first use and reused for later deletions.
     */
    private DialogFragmentWithConfirm delDialog;

    /**
     * Created during activity construction, so it handles messages on the main thread; it receives
     * the delayed scroll messages posted by showSoftInput.
     */
    Handler viewHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // msg.obj is the screen y of the tapped spot, and cors[1] is the top edge of the input
            // bar. The list scrolls so that the spot ends up 17dp above the bar.
            if (msg.what == Scroll_List) {
                int y = (int) msg.obj;
                int[] cors = new int[2];
                ll_input.getLocationOnScreen(cors);
                int scrollValue = cors[1] - y;
                RecyclerView recyclerView = FriendsGrowUpActivity.this.recyclerView.getmRecycler();
                recyclerView.smoothScrollBy(0, -(scrollValue - DisplayUtil.dp2px(FriendsGrowUpActivity.this, 17)));
            }

            // Same placement with a 25dp gap. Example: bar top at 1200px, y at 1500px and 25dp as
            // 75px give scroll -300, so smoothScrollBy(0, 375) moves the content up and the spot
            // ends at 1125, 75px above the bar. A spot above the bar gives a negative dy and
            // scrolls down instead.
            if (msg.what == Scroll_List_By_Commit) {
                int y = (int) msg.obj;
                int[] cors = new int[2];
                ll_input.getLocationOnScreen(cors);
                int scroll = cors[1] - y;
                RecyclerView recyclerView = FriendsGrowUpActivity.this.recyclerView.getmRecycler();
                recyclerView.smoothScrollBy(0, -(scroll - DisplayUtil.dp2px(FriendsGrowUpActivity.this, 25)));
            }
        }
    };

    /**
     * Message codes for viewHandle. They are instance fields read only when a message is handled,
     * so declaring them after the handler does no harm.
     */
    private int Scroll_List = 1;

    private int Scroll_List_By_Commit = 2;

    /**
     * Creates one presenter and one reusable request object per server call; the request fields
     * are overwritten before each send.
     */
    @Override
    public void initPresenter() {

        mPresenter = new GetFriendArchivesPresenterImpl(this);
        mRequest = new GetFriendArchivesRequest();

        supportArchivesPresenter = new SupportArchivesPresenterImpl(this);
        supportRequest = new SupportArchivesRequest();

        addCommentPresenter = new AddCommentPresenterImpl(this);
        addCommentRequest = new AddCommentRequest();

        delCommentPresenter = new DelCommentPresenterImpl(this);
        delCommentRequest = new DelCommentRequest();

        delArchivesPresenter = new DelArchivesPresenterImpl(this);
        delArchivesRequest = new DelArchivesRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // mToolbar comes from the base activity; turning off fitsSystemWindows stops it from being
        // padded for system bars.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {

        super.initData();

        imDb = DBUtil.initIM_DB(this);

        // Expects an extra named bundle that holds fid and name. fid must be a decimal integer, or
        // Integer.parseInt below throws NumberFormatException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mFid = bundle.getString("fid");
        mName = bundle.getString("name");

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // SHARE_PREFERENCE_SOFT_INPUT_HEIGHT serves as the preferences file name; the stored flag
        // records whether the keyboard has been shown before.
        sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);

        // 4 matches the type field and the type checks in the event handlers.
        zoneRecordAdapter = new ZoneRecordAdapter(this, 4);

        mRequest.fid = Integer.parseInt(mFid);
        // last_id 0 asks for the first page; onLoadMore later replaces it with the id of the last
        // loaded record. last_time stays 0 throughout.
        mRequest.last_id = 0;
        mRequest.last_time = 0;
        mRequest.type = 4;

        recyclerView.startRefresh();

    }

    @Override
    protected void initView() {

        super.initView();

        toolbar_title.setText(mName);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // setAdapterWithProgress shows a progress view until data arrives. setMore and setNoMore
        // add the paging footers, with this activity as the load-more listener.
        recyclerView.setAdapterWithProgress(zoneRecordAdapter);
        zoneRecordAdapter.setMore(R.layout.view_more, this);
        zoneRecordAdapter.setNoMore(R.layout.view_nomore);

        zoneBeanList = new ArrayList<>();
    }

    @Override
    protected void initEvent() {

        recyclerView.setRefreshListener(this);
        // Any drag on the list closes the input bar. Returning false leaves the event to the list,
        // so scrolling still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        hideInputLayout();
                        break;
                }

                return false;
            }
        });

        // Sending happens on ACTION_DOWN rather than on click. Returning true consumes every
        // touch, so no click is delivered as well.
        ib_send.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    String content = et_content.getText().toString();

                    if (StringUtils.isEmpty(content)) {

                        CustomErrorToast.getToast(FriendsGrowUpActivity.this, "请输入内容").show();
                    } else {

                        // comment_position and send_type were set by the comment or reply event
                        // that opened the bar; the record's id becomes evaluation_id.
                        ZoneBean zoneBean = zoneBeanList.get(comment_position);

                        addCommentRequest.content = content;
                        addCommentRequest.evaluation_id = StringUtils.parseInt(zoneBean.getId());
                        addCommentRequest.type = send_type;
                        // Only a reply names a target comment.
                        if (send_type == 3) {
                            addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                        }
                        addCommentPresenter.addComment(addCommentRequest);
                    }
                }

                return true;
            }
        });
    }

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_friends_grow_up);
    }

    /**
     * Resets the paging cursor so the server returns the newest page, and marks the result as a
     * replacement.
     */
    @Override
    public void onRefresh() {

        refresh = true;
        mRequest.last_id = 0;
        mPresenter.getFriendArchives(mRequest);
    }

    @Override
    public void onLoadMore() {

        refresh = false;
        // The cursor is the id of the last loaded record. With nothing loaded there is no cursor,
        // so the footer is stopped without a request.
        if (zoneBeanList.size() > 0) {
            mRequest.last_id = StringUtils.parseInt(zoneBeanList.get(zoneBeanList.size() - 1).getId());
            mPresenter.getFriendArchives(mRequest);
        } else {

            zoneRecordAdapter.stopMore();
        }
    }


    /**
     * Lets other components close the input bar through the bus.
     */
    @Subscribe
    public void subscribeHideInputEvent(HideInputEvent event) {
        hideInputLayout();
    }

    /**
     * 隐藏输入框
     */
    private void hideInputLayout() {
        // Clearing the text and hint leaves the bar blank for the next open. The GONE state is
        // what the comment and reply handlers test to decide between opening and closing.
        hideSoftInput();
        ll_input.setVisibility(View.GONE);
        et_content.setText("");
        et_content.setHint("");
    }

    /**
     * Negative height gap last seen by the layout listener; later gaps are measured from it as a
     * baseline.
     */
    int lastHeigh = 0;
    private void resetInputLocation() {

        // On each global layout, measures how far the visible window bottom sits above the screen
        // height and uses that gap as the input bar's bottom margin, lifting the bar above the
        // keyboard.
        final View decorView = getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                //decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
                //通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取屏幕的高度
                int screenHeight = DisplayUtil.getHeightInPx(FriendsGrowUpActivity.this);
                //计算出键盘的高度
                int heightDifference = screenHeight - rect.bottom;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_input.getLayoutParams();
                int oldBottomMargin = params.bottomMargin;

                // Example: a screen of 1920 with a visible bottom of 1100 gives a gap of 820 and a
                // margin of 820 while lastHeigh is 0, and closing the keyboard returns both to 0.
                // A negative gap is stored and the margin zeroed, so with lastHeigh -48 a later
                // gap of 772 gives a margin of 820.
                if (heightDifference < 0) {
                    lastHeigh = heightDifference;
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, heightDifference - lastHeigh);
                }

                // requestLayout causes another global layout pass, so it is called only when the
                // margin actually changed; this keeps the listener from looping.
                if (params.bottomMargin != oldBottomMargin) ll_input.requestLayout();
            }
        });
    }

    private InputMethodManager inputMethodManager;
    private SharedPreferences sp;
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    private boolean inputMethodIsShowed;

    /**
     * Focus is requested first and the show call is posted to the view's queue, so it runs after
     * the focus change. The list scroll then waits another 300ms for the keyboard and bar to
     * settle before using y.
     */
    private void showSoftInput(final int y) {

        et_content.requestFocus();
        et_content.post(new Runnable() {

            @Override
            public void run() {

                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                // The flag is persisted, so initData reads it back on the next launch.
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();

                Message msg = new Message();
                msg.what = Scroll_List_By_Commit;
                msg.obj = y;
                viewHandle.sendMessageDelayed(msg, 300);
            }
        });
    }

    private void hideSoftInput() {

        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }


    /**
     * Replaces or appends according to refresh. An empty refresh shows the empty view, and an
     * empty page stops the load-more footer. A non-zero code stops whichever indicator is running
     * and shows the server's message; a null response changes nothing.
     */
    @Override
    public void getArchivesCallBack(NewStudentArchivesResponse newStudentArchivesResponse) {

        if (newStudentArchivesResponse != null) {

            if (newStudentArchivesResponse.code == 0) {
                if (refresh) {

                    recyclerView.setRefreshing(false);
                    zoneBeanList.clear();
                    zoneRecordAdapter.clear();

                    // zoneBeanList was just cleared, so adding it to the adapter adds exactly this
                    // page.
                    if (newStudentArchivesResponse != null && newStudentArchivesResponse.getData() != null && newStudentArchivesResponse.getData().getList() != null && newStudentArchivesResponse.getData().getList().size() > 0) {
                        zoneBeanList.addAll(newStudentArchivesResponse.getData().getList());
                        zoneRecordAdapter.addAll(zoneBeanList);
                    } else {
                        recyclerView.showEmpty();
                    }
                } else {

                    if (newStudentArchivesResponse != null && newStudentArchivesResponse.getData() != null && newStudentArchivesResponse.getData().getList() != null && newStudentArchivesResponse.getData().getList().size() > 0) {

                        // The page goes into both the mirror list and the adapter, so their
                        // indexes stay equal.
                        zoneBeanList.addAll(newStudentArchivesResponse.getData().getList());
                        zoneRecordAdapter.addAll(newStudentArchivesResponse.getData().getList());
                    } else {

                        zoneRecordAdapter.stopMore();
                    }
                }
            } else {

                if (refresh) {
                    recyclerView.setRefreshing(false);
                } else {
                    zoneRecordAdapter.stopMore();
                }
                showErrorToast(newStudentArchivesResponse.msg);
            }
        }
    }

    @Override
    public void getArchivesCallBackError() {


    }

    @Subscribe
    public void subscribeGrewUpCommintEvent(GrewUpCommintEvent event) {

        // Acts as a toggle. A type 4 event opens the bar for a top-level comment only while the
        // bar is hidden; any other case, including a second tap, closes it.
        if (4 == event.type && ll_input.getVisibility() == View.GONE) {
            send_type = 2;
            ll_input.setVisibility(View.VISIBLE);
            showSoftInput(event.y);
            resetInputLocation();
            comment_position = event.position;
            et_content.setHint("回复：");

        } else {

            hideInputLayout();
        }
    }

    @Subscribe
    public void subscribeGrewUpCommintReplayEvent(GrewUpCommintReplayEvent event) {

        // The same toggle for replies, except that a comment written by the logged-in user is
        // never answered; tapping it closes the bar instead.
        if (4 == event.type && !event.commentsBean.getM_student_id().equals("" + mLoginInfo.uid) && ll_input.getVisibility() == View.GONE) {
            send_type = 3;
            ll_input.setVisibility(View.VISIBLE);
            showSoftInput(event.y);
            resetInputLocation();
            comment_position = event.position;
            replayComment = event.commentsBean;
            et_content.setHint("回复" + replayComment.getUser_name() + "：");

        } else {

            hideInputLayout();
        }
    }

    @Override
    public void addCommentCallBack(AddCommentResponse addCommentResponse) {

        if (addCommentResponse != null) {

            if (addCommentResponse.code == 0) {

                // The new comment is built locally from the server's id and the text still in
                // et_content. That text must be read before hideInputLayout clears it below.
                ZoneBean zoneBean = zoneBeanList.get(comment_position);

                CommentsBean commentsBean = new CommentsBean();
                commentsBean.setId(addCommentResponse.getData().getId() + "");
                commentsBean.setEvaluation_id(zoneBean.getId());
                commentsBean.setM_student_id(mLoginInfo.uid + "");
                commentsBean.setContext(et_content.getText().toString());
                commentsBean.setType(send_type + "");
                commentsBean.setUser_name(mLoginInfo.name);

                if (send_type == 3) {
                    commentsBean.setTo_user_name(replayComment.getUser_name());
                    commentsBean.setTo_id(replayComment.getId());
                    commentsBean.setTo_m_student_id(replayComment.getM_student_id());
                }

                // Appending to the record's own comment list and notifying that row redraws it
                // without a reload.
                zoneBean.getComment().add(commentsBean);

                // The bar closes only after the text was copied. The refresh event then carries 1
                // on this add path and 2 on the delete path, together with the record id and the
                // comment.
                hideInputLayout();
                zoneRecordAdapter.notifyItemChanged(comment_position);
                // 成长档案数据库
                ZoneDbUtil.addCommentBean(commentsBean, imDb);

                // 发出通知
                sendEvent(new RefreshCommentEvent(type, 1, zoneBean.getId(), commentsBean));
            } else {
                showErrorToast(addCommentResponse.msg);
            }

        }
    }

    @Override
    public void addCommentCallBackError() {

    }

    @Subscribe
    public void subscribeSupportEvent(SupportEvent event) {

        // The request asks for the opposite of the current state: isSupport 1 sends state 2, and
        // anything else sends 1. The row index is kept for the callback.
        if (4 == event.type) {
            showProgress("请稍等");
            support_positon = event.position;

            int id = StringUtils.parseInt(zoneBeanList.get(event.position).getId());
            supportRequest.evaluation_id = id;
            supportRequest.state = event.isSupport == 1 ? 2 : 1;

            supportArchivesPresenter.getStudentArchivesScore(supportRequest);
        }

    }

    @Override
    public void supportArchivesCallBack(SupportArchivesResponse supportArchivesResponse) {

        if (supportArchivesResponse != null) {

            if (supportArchivesResponse.code == 0) {

                RefreshSupportEvent refreshSupportEvent;


                // The local is_support flag, not the request, decides the branch: non-zero removes
                // the user's like, and zero adds one.
                if (zoneBeanList.get(support_positon).getIs_support() != 0) {
                    // 取消赞
                    zoneBeanList.get(support_positon).setIs_support(0);

                    ZoneSupportBean zoneSupportBean = null;

                    // Finds the user's own like by comparing its student id with the login uid as
                    // a string.
                    for (ZoneSupportBean item : zoneBeanList.get(support_positon).getSupport()) {
                        if (item.getM_student_id().equals("" + mLoginInfo.uid)) {
                            zoneSupportBean = item;
                            break;
                        }
                    }

                    // 列表中没有自己的赞时只刷新该条
                    if (zoneSupportBean == null) {
                        // When no matching like exists, the flag change is still drawn, but no
                        // database update or refresh event follows.
                        zoneRecordAdapter.notifyItemChanged(support_positon);
                        return;
                    }

                    zoneBeanList.get(support_positon).getSupport().remove(zoneSupportBean);

                    // 成长档案数据库
                    ZoneDbUtil.delSupportBean(zoneBeanList.get(support_positon), zoneSupportBean, imDb, StringUtils.parseInt(mLoginInfo.uid));

                    refreshSupportEvent = new RefreshSupportEvent(type, 2, zoneBeanList.get(support_positon).getId(), zoneSupportBean);

                } else {
                    zoneBeanList.get(support_positon).setIs_support(1);

                    ZoneBean zoneBean = zoneBeanList.get(support_positon);

                    ZoneSupportBean zoneSupportBean = new ZoneSupportBean();
                    zoneSupportBean.setM_student_id(mLoginInfo.uid + "");
                    zoneSupportBean.setUser_name(mLoginInfo.name);
                    // create_time is in seconds since the epoch: milliseconds divided by 1000.
                    zoneSupportBean.setCreate_time(System.currentTimeMillis() / 1000 + "");
                    zoneSupportBean.setEvaluation_id(zoneBean.getId());
                    zoneSupportBean.setId(supportArchivesResponse.getData().getId() + "");
                    zoneBeanList.get(support_positon).getSupport().add(zoneSupportBean);

                    // 成长档案数据库
                    ZoneDbUtil.addSupportBean(zoneBeanList.get(support_positon), zoneSupportBean, imDb, StringUtils.parseInt(mLoginInfo.uid));

                    refreshSupportEvent = new RefreshSupportEvent(type, 1, zoneBeanList.get(support_positon).getId(), zoneSupportBean);
                }

                // Tells other screens of the change: the second argument is 1 after adding a like
                // and 2 after removing one.
                sendEvent(refreshSupportEvent);

                zoneRecordAdapter.notifyItemChanged(support_positon);

            } else {
                showErrorToast(supportArchivesResponse.msg);
            }
        }
    }

    @Override
    public void supportArchivesCallBackError() {

    }

    @Subscribe
    public void subscribeDelComment(GrewUpDelCommintEvent event) {

        // Closes the input bar, then stores the comment and its row for the callback before
        // sending the comment and record ids.
        if (4 == event.type) {
            hideInputLayout();
            delComment = event.commentsBean;
            delPosition = event.position;

            delCommentRequest.comment_id = StringUtils.parseInt(delComment.getId());
            delCommentRequest.evaluation_id = StringUtils.parseInt(delComment.getEvaluation_id());

            delCommentPresenter.delComment(delCommentRequest);
        }


    }

    @Override
    public void delCommentCallBack(DelCommentResponse delCommentResponse) {

        if (delCommentResponse != null) {

            if (delCommentResponse.code == 0) {

                ZoneBean zoneBean = zoneBeanList.get(delPosition);

                CommentsBean commentsBean = null;

                // The entry is matched by id, not by reference, so the event's bean does not have
                // to be the same object as the one in the list.
                for (CommentsBean bean : zoneBean.getComment()) {
                    if (bean.getId().equals(delComment.getId())) {
                        commentsBean = bean;
                        break;
                    }
                }

                // If no entry matches, only the row is redrawn, and no database change or event
                // follows.
                if (commentsBean != null) {
                    zoneBean.getComment().remove(commentsBean);
                    // 成长档案数据库
                    ZoneDbUtil.delCommentBean(commentsBean, imDb);
                    // 发出通知
                    RefreshCommentEvent refreshCommentEvent = new RefreshCommentEvent(type, 2, zoneBean.getId(), commentsBean);
                    sendEvent(refreshCommentEvent);
                }

                zoneRecordAdapter.notifyItemChanged(delPosition);
            } else {

                showErrorToast(delCommentResponse.msg);
            }
        }
    }

    @Override
    public void delCommentCallBackError() {

    }

    @Subscribe
    public void subscribeDelZoneEvent(DelZoneEvent delZoneEvent) {


        // Only records of this screen's type open the dialog. The position is stored because the
        // dialog's listener reads it when the user confirms.
        if (delZoneEvent.type == type) {
            delZonePosition = delZoneEvent.position;
            showDelDialog();
        }
    }

    private void showDelDialog() {

        // The listeners are built once, but the confirm listener reads delZonePosition at click
        // time, so a reused dialog deletes the row from the latest event.
        if (delDialog == null) {

            delDialog = DialogHelp.newInstance("确定删除该条记录？", "确定", "取消", new OnClickOkListener() {
                @Override
                public void onCLickOk(String string) {

                    showProgress("请稍等");
                    delArchivesRequest.evaluation_id = StringUtils.parseInt(zoneBeanList.get(delZonePosition).getId());
                    delArchivesPresenter.delArchive(delArchivesRequest);
                }
            }, new OnClickCancleListener() {
                @Override
                public void onClickCancle(String string) {
                    // Cancelling only dismisses the dialog; the stored position stays until the
                    // next delete event.
                    delDialog.dismiss();
                }
            }, "del");
        }

        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            delDialog.show(getSupportFragmentManager(), "del");
        }
    }

    @Override
    public void delArchivesCallBack(DelArchivesResponse delArchivesResponse) {

        if (delArchivesResponse != null) {

            // The record's id is read for the database delete before its row is removed. List and
            // adapter are then trimmed at the same index to stay aligned, and an emptied list
            // shows the empty view. A non-zero code changes nothing.
            if (delArchivesResponse.code == 0) {

                // 成长档案数据库
                ZoneDbUtil.delZone(zoneBeanList.get(delZonePosition).getId(), imDb);

                zoneBeanList.remove(delZonePosition);
                zoneRecordAdapter.remove(delZonePosition);

                if (zoneBeanList.size() == 0) {

                    recyclerView.showEmpty();
                }
            }
        }
    }

    @Override
    public void delArchivesError() {

    }
}

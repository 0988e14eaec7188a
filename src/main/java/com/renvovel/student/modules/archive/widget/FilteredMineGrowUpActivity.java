/*
 * Shows a filtered list of growth-record posts and lets the user like, comment on, reply to,
 * delete and republish them. Pages come from GetNewStudentArchivesPresenterImpl, or from the
 * join-detail request when come_type is 1. A refresh replaces the contents of zoneBeanList and the
 * adapter, and load-more appends to both, so an index taken from an event addresses the same post
 * in each. Like, comment, delete and republish requests arrive as Otto events filtered by type.
 * Each handler stores a position field that the matching presenter callback reads later, then
 * updates the post in place, stores the change through ZoneDbUtil and posts a refresh event. A
 * comment bar is shown above the keyboard, kept positioned while the keyboard height changes, and
 * hidden by shared helpers.
 */
package com.renvovel.student.modules.archive.widget;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.common.views.ChatEditText;
import com.renvovel.student.common.views.CustomErrorToast;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.event.AgainPublishEvent;
import com.renvovel.student.event.GrewUpCommintEvent;
import com.renvovel.student.event.GrewUpCommintReplayEvent;
import com.renvovel.student.event.GrewUpDelCommintEvent;
import com.renvovel.student.event.HideInputEvent;
import com.renvovel.student.event.SupportEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.archive.adapter.ZoneRecordAdapter;
import com.renvovel.student.modules.archive.baseview.AddCommentView;
import com.renvovel.student.modules.archive.baseview.ArchivesLabelView;
import com.renvovel.student.modules.archive.baseview.DelArchivesView;
import com.renvovel.student.modules.archive.baseview.DelCommentView;
import com.renvovel.student.modules.archive.baseview.GetNewArchivesView;
import com.renvovel.student.modules.archive.baseview.SupportArchivesView;
import com.renvovel.student.modules.archive.beans.ArtActivityBean;
import com.renvovel.student.modules.archive.beans.CommentsBean;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;
import com.renvovel.student.modules.archive.beans.ZoneBean;
import com.renvovel.student.modules.archive.beans.ZoneSupportBean;
import com.renvovel.student.modules.archive.db.ZoneDbUtil;
import com.renvovel.student.modules.archive.event.DelZoneEvent;
import com.renvovel.student.modules.archive.event.RefreshCommentEvent;
import com.renvovel.student.modules.archive.event.RefreshSupportEvent;
import com.renvovel.student.modules.archive.event.RefreshZoneAfterDelEvent;
import com.renvovel.student.modules.archive.presenter.AddCommentPresenterImpl;
import com.renvovel.student.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.renvovel.student.modules.archive.presenter.DelArchivesPresenterImpl;
import com.renvovel.student.modules.archive.presenter.DelCommentPresenterImpl;
import com.renvovel.student.modules.archive.presenter.GetNewStudentArchivesPresenterImpl;
import com.renvovel.student.modules.archive.presenter.SupportArchivesPresenterImpl;
import com.renvovel.student.modules.archive.vo.AddCommentRequest;
import com.renvovel.student.modules.archive.vo.AddCommentResponse;
import com.renvovel.student.modules.archive.vo.ArchivesLabelResponse;
import com.renvovel.student.modules.archive.vo.DelArchivesRequest;
import com.renvovel.student.modules.archive.vo.DelArchivesResponse;
import com.renvovel.student.modules.archive.vo.DelCommentRequest;
import com.renvovel.student.modules.archive.vo.DelCommentResponse;
import com.renvovel.student.modules.archive.vo.GetActionJoinDetailRequest;
import com.renvovel.student.modules.archive.vo.GetNewStudentArchivesRequest;
import com.renvovel.student.modules.archive.vo.NewStudentArchivesResponse;
import com.renvovel.student.modules.archive.vo.SupportArchivesRequest;
import com.renvovel.student.modules.archive.vo.SupportArchivesResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilteredMineGrowUpActivity extends StudentBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, GetNewArchivesView, SupportArchivesView, AddCommentView, DelCommentView,
        DelArchivesView,ArchivesLabelView {


    /**
     * True makes the next archives response replace the list; false makes it append. onRefresh and
     * onLoadMore set it just before each request.
     */
    public boolean refresh = true;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private GetNewStudentArchivesPresenterImpl mPresenter;
    private ArchivesLabelPresenterImpl mPresenter_again_publish;
    private GetNewStudentArchivesRequest mRequest;
    private String url;
    private ZoneRecordAdapter zoneRecordAdapter;
    private List<ZoneBean> zoneBeanList;
    /**
     * Fixed at 5. It is passed to the adapter and the request, and every event handler compares it
     * with event.type, so only events carrying 5 are acted on here.
     */
    private int type = 5;
    private int sub_type;
    private int e_type;
    private int m_student_id;
    private int tag;
    private SupportArchivesPresenterImpl supportArchivesPresenter;
    private SupportArchivesRequest supportRequest;
    /**
     * Index of the post whose like request is pending; subscribeSupportEvent sets it and
     * supportArchivesCallBack reads it.
     */
    int support_positon;
    private AddCommentPresenterImpl addCommentPresenter;
    private AddCommentRequest addCommentRequest;
    @Bind(R.id.et_content)
    ChatEditText et_content;
    @Bind(R.id.ib_send)
    ImageView ib_send;
    @Bind(R.id.ll_input)
    LinearLayout ll_input;
    /**
     * Index of the post the comment bar is replying to; the send touch handler and
     * addCommentCallBack both read it.
     */
    int comment_position;
    private DelCommentPresenterImpl delCommentPresenter;
    private DelCommentRequest delCommentRequest;
    private DelArchivesPresenterImpl delArchivesPresenter;
    private DelArchivesRequest delArchivesRequest;
    private String keyword;
    private int type3;
    public CommentsBean delComment;
    /**
     * Index of the post owning the comment being deleted, read by delCommentCallBack.
     */
    public int delPosition;
    /**
     * Index of the post chosen for deletion; the dialog's OK handler and delArchivesCallBack both
     * read it.
     */
    public int delZonePosition;
    private DialogFragmentWithConfirm delDialog;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    private DbUtils imDb;
    private InputMethodManager inputMethodManager;
    private SharedPreferences sp;
    private boolean inputMethodIsShowed;
    private int come_type; //判断是从哪里进入的
    private GetActionJoinDetailRequest joinDetailRequest;
    private int activity_id;
    private List<ArtActivityBean.GradesBean> mGradeList;
    private String action_typeS;
    private String action_type3;
    private String action_type;
    private int action_tag;
    /**
     * Index of the post chosen for republishing, read by gotoNextActivity once the labels arrive.
     */
    private int position;
    private List<List<LabelBeanNew>> mLabelList;
    int send_type;     //2回复发表 3回复评论人
    public CommentsBean replayComment;
    /**
     * Used both as the SharedPreferences file name and, through the second constant, as the key
     * under which a shown keyboard is recorded.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mToolbar comes from the base activity; turning off fitsSystemWindows stops it from
        // adding system-window insets as padding.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
        // The student id comes from the stored login info; it is parsed from its uid string.
        m_student_id = StringUtils.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        sub_type = bundle.getInt("sub_type");
        e_type = bundle.getInt("e_type");
        tag = bundle.getInt("tag");
        type3 = bundle.getInt("type3");
        // Falls back to an empty keyword when the extra is absent.
        keyword = bundle.getString("ed_key", "");
        come_type = bundle.getInt("come_type");
        activity_id = bundle.getInt("action_id");
        mGradeList = (List<ArtActivityBean.GradesBean>) bundle.getSerializable("gradesList");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
        zoneRecordAdapter = new ZoneRecordAdapter(FilteredMineGrowUpActivity.this, type);
        // mRequest is only created in initPresenter, so that method must already have run before
        // this line.
        mRequest.m_student_id = m_student_id;
        // A last_id and last_time of 0 ask for the first page; onLoadMore later replaces last_id
        // with the id of the last loaded post.
        mRequest.last_id = 0;
        mRequest.last_time = 0;
        mRequest.type = type;
        mRequest.sub_type = sub_type;
        mRequest.e_type = e_type;
        mRequest.tag_id = tag;
        mRequest.type3 = type3;
        mRequest.keyword = keyword;
        joinDetailRequest = new GetActionJoinDetailRequest();
        // The join-detail request is paged by number instead of by cursor, starting at page 1.
        joinDetailRequest.page = 1;
        joinDetailRequest.activity_id = activity_id;
        // Starts the first load as soon as the request fields are filled.
        recyclerView.startRefresh();

    }



    @Override
    protected void initView() {
        super.initView();

        // come_type 1 changes only the title here; onRefresh and onLoadMore switch to the
        // join-detail request for the same value.
        if (come_type == 1) {
            toolbar_title.setText("审核列表");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(zoneRecordAdapter);
        // The load-more view registers this activity as its listener, so scrolling to the end
        // calls onLoadMore.
        zoneRecordAdapter.setMore(R.layout.view_more, this);
        zoneRecordAdapter.setNoMore(R.layout.view_nomore);
        // The backing list for positions is created here, separately from the adapter's own copy.
        zoneBeanList = new ArrayList<>();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        break;
                    // Any drag over the list closes the comment bar and keyboard.
                    case MotionEvent.ACTION_MOVE:
                        hideInputLayout();
                        break;
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls.
                return false;
            }
        });

        ib_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // The comment is sent on finger down rather than on a click, and only once per
                    // press.
                    case MotionEvent.ACTION_DOWN:
                        String content = et_content.getText().toString();
                        if (StringUtils.isEmpty(content)) {
                            CustomErrorToast.getToast(FilteredMineGrowUpActivity.this, "请输入内容").show();
                        } else {
                            // The target post is the one stored in comment_position by the last
                            // comment or reply event.
                            ZoneBean bean = zoneBeanList.get(comment_position);
                            addCommentRequest.content = content;
                            addCommentRequest.evaluation_id = StringUtils.parseInt(bean.getId());
                            addCommentRequest.type = send_type;
                            // Only a reply to a comment (send_type 3) carries to_id, the id of the
                            // comment being answered; a reply to the post itself (2) leaves it
                            // unchanged.
                            if (send_type == 3) {
                                addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                            }
                            addCommentPresenter.addComment(addCommentRequest);
                        }
                        break;
                    default:
                        break;
                }
                // Every touch is consumed, so no other touch handling runs on the send button.
                return true;
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_filtered_mine_grow_up);
    }

    @Override
    public void initPresenter() {
        // Each presenter is paired with one request object created here and reused, with its
        // fields overwritten before each call.
        mPresenter = new GetNewStudentArchivesPresenterImpl(this);
        mPresenter_again_publish = new ArchivesLabelPresenterImpl(this);
        mRequest = new GetNewStudentArchivesRequest();
        url = URLs.getNewStudentArchives;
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
    public void onRefresh() {
        refresh = true;
        // Resetting last_id to 0 makes a refresh fetch from the top again.
        mRequest.last_id = 0;
        //重新设置一下数值
        if (come_type == 1) {
            joinDetailRequest.page = 1;
            mPresenter.getActionJoinDetail(joinDetailRequest);
        } else {
            mPresenter.getStudentArchivesScore(mRequest, url);
        }
    }

    @Override
    public void onLoadMore() {
        refresh = false;
        if (come_type == 1) {
            // Load-more for the join-detail list just asks for the next page number.
            joinDetailRequest.page++;
            mPresenter.getActionJoinDetail(joinDetailRequest);
        } else {
            if (zoneBeanList.size() > 0) {
                // The id of the last post already loaded is the cursor for the next page. For
                // example, if the last post has id "812", last_id becomes 812.
                int last_id = StringUtils.parseInt(zoneBeanList.get(zoneBeanList.size() - 1).getId());
                mRequest.last_id = last_id;
                mPresenter.getStudentArchivesScore(mRequest, url);
            } else {
                // With nothing loaded there is no cursor, so load-more is switched off instead of
                // requesting.
                zoneRecordAdapter.stopMore();
            }
        }
    }

    @Override
    public void getArchivesCallBackError() {

    }

    @Subscribe
    public void subscribeHideInputEvent(HideInputEvent event) {
        hideInputLayout();
    }

    /**
     * What codes for viewHandle. Only Scroll_List_By_Commit is sent in the code shown, by
     * showSoftInput.
     */
    private int Scroll_List = 1;
    private int Scroll_List_By_Commit = 2;  //弹出输入框后滚动recyclerView

    Handler viewHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == Scroll_List) {
                int scroller = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                // Scrolls so the stored y sits a fixed gap above the bar's top edge. For example,
                // with the bar top at 1200, y of 1400 and a gap of 50 px, smoothScrollBy receives
                // -(1200-1400-50) = 250.
                recyclerView.getmRecycler().smoothScrollBy(0, -(location[1] - scroller - DisplayUtil.dp2px(FilteredMineGrowUpActivity.this, 17f)));
            } else if (msg.what == Scroll_List_By_Commit) {
                //把被评论的条目滚动到输入框上方
                int scroller = (int) msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                // Same calculation as above with a 25 dp gap instead of 17 dp.
                recyclerView.getmRecycler().smoothScrollBy(0, -(location[1] - scroller - DisplayUtil.dp2px(FilteredMineGrowUpActivity.this, 25f)));
            }

        }
    };


    /**
     * Baseline subtracted from the keyboard height. It is updated whenever the visible frame
     * reaches past the reported screen height.
     */
    int lastHeigh = 0;

    private boolean inputLocationListenerAdded;

    private void resetInputLocation() {
        // The flag keeps the global-layout listener from being added again each time the comment
        // bar opens.
        if (inputLocationListenerAdded) return;
        inputLocationListenerAdded = true;
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Height covered below the visible frame, usually the keyboard. For example, a
                // screen of 1920 px with the visible bottom at 1200 gives 720.
                int heightDifference = DisplayUtil.getHeightInPx(FilteredMineGrowUpActivity.this) - rect.bottom;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_input.getLayoutParams();
                int oldBottomMargin = layoutParams.bottomMargin;

                // A negative difference is recorded as lastHeigh so later heights are measured
                // from it. For example, -48 here, then 720 later, gives a margin of 768.
                if (heightDifference < 0) {

                    lastHeigh = heightDifference;

                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    // The bottom margin lifts the bar by the covered height, so it sits on top of
                    // the keyboard.
                    layoutParams.setMargins(0, 0, 0, heightDifference - lastHeigh);

                }
                // Re-layout only when the margin really changed; a layout request triggers this
                // listener again, so an unconditional request would repeat.
                if (layoutParams.bottomMargin != oldBottomMargin) ll_input.requestLayout();
            }
        });
    }

    private void hideInputLayout() {
        // Hiding the keyboard, the bar, the text and the hint together resets the bar, so the next
        // comment event starts empty.
        hideSoftInput();
        ll_input.setVisibility(View.GONE);
        et_content.setText("");
        et_content.setHint("");
    }

    private void showSoftInput(final int y) {
        et_content.requestFocus();
        // Posting defers the show request until after the focus change above has been handled.
        et_content.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                // The shown state is also saved to preferences under the soft-input key.
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();
                Message msg = new Message();
                msg.what = Scroll_List_By_Commit;
                msg.obj = y;
                //等输入法弹出后再滚动
                viewHandle.sendMessageDelayed(msg, 300);
            }
        });
    }

    /**
     * hide input method
     */
    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    @Override
    public void getArchivesCallBack(NewStudentArchivesResponse response) {
        if (response != null) {
            if (response.code == 0) {
                // A refresh clears both lists before filling them, which keeps them index-aligned.
                if (refresh) {
                    recyclerView.setRefreshing(false);
                    zoneBeanList.clear();
                    zoneRecordAdapter.clear();
                    // An empty or missing list on refresh shows the empty view instead of rows.
                    if (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                        recyclerView.showEmpty();
                    } else {
                        zoneBeanList.addAll(response.getData().getList());
                        zoneRecordAdapter.addAll(zoneBeanList);
                    }
                } else {
                    // On load-more, an empty page marks the end, so the footer switches to the
                    // no-more view.
                    if (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                        zoneRecordAdapter.stopMore();
                    } else {
                        zoneBeanList.addAll(response.getData().getList());
                        zoneRecordAdapter.addAll(response.getData().getList());
                    }
                }
            } else if (response.code == 8) {

                // Both non-zero branches only show the server's message.
                showErrorToast(response.msg);
            } else {
                showErrorToast(response.msg);
            }

        }
    }


    @Subscribe
    public void subscribeGrewUpCommintEvent(GrewUpCommintEvent event) {
        // The event toggles the bar: it opens only while the bar is hidden; any other event,
        // including one with a different type, closes it.
        if (type == event.type && ll_input.getVisibility() == View.GONE) {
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
        // Replies to the user's own comments are not offered; such an event, like a repeat tap,
        // closes the bar instead.
        if (type == event.type && !event.commentsBean.getM_student_id().equals(mLoginInfo.uid + "") && ll_input.getVisibility() == View.GONE) {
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
    public void addCommentCallBack(AddCommentResponse response) {
        if (response != null) {
            if (response.code == 0) {
                // Runs only after a successful send, and relies on comment_position still naming
                // the same post.
                ZoneBean bean = zoneBeanList.get(comment_position);
                CommentsBean commentsBean = new CommentsBean();
                commentsBean.setId(response.getData().getId()+"");
                commentsBean.setEvaluation_id(bean.getId());
                commentsBean.setM_student_id(mLoginInfo.uid+"");
                // The text is read from the editor before hideInputLayout clears it below;
                // reversing the two would store an empty comment.
                commentsBean.setContext(et_content.getText().toString());
                commentsBean.setType(send_type+"");
                commentsBean.setUser_name(mLoginInfo.name);
                // Reply target fields are copied only for a reply to a comment, mirroring the
                // request built in the send handler.
                if(send_type == 3){
                    commentsBean.setTo_user_name(replayComment.getUser_name());
                    commentsBean.setTo_id(replayComment.getId());
                    commentsBean.setTo_m_student_id(replayComment.getM_student_id());
                }
                // The new comment is appended to the post in memory, then the row is redrawn,
                // stored locally and announced with action 1 (add).
                bean.getComment().add(commentsBean);
                hideInputLayout();
                zoneRecordAdapter.notifyItemChanged(comment_position);
                //把评论做一下保存
                ZoneDbUtil.addCommentBean(commentsBean, imDb);
                /**
                 * 发送添加评论事件
                 * */
                sendEvent(new RefreshCommentEvent(type, 1, bean.getId(), commentsBean));
            } else if (response.code == 5) {
                showErrorToast(response.msg);
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void addCommentCallBackError() {

    }

    @Override
    public void supportArchivesCallBack(SupportArchivesResponse response) {
        hideProgress();
        if (response != null) {
            if (response.code == 0) {
                // The server call toggles the like, so the local change follows the current
                // is_support flag. A non-zero value means it was liked, so the user's like entry
                // is removed.
                if (zoneBeanList.get(support_positon).getIs_support() != 0) {
                    zoneBeanList.get(support_positon).setIs_support(0);
                    for (ZoneSupportBean bean : zoneBeanList.get(support_positon).getSupport()
                            ) {
                        if (bean.getM_student_id().equals(mLoginInfo.uid + "")) {
                            // Only the entry whose student id matches the logged-in uid is
                            // removed, stored and announced with action 2.
                            zoneBeanList.get(support_positon).getSupport().remove(bean);
                            //把赞从数据库删除
                            ZoneDbUtil.delSupportBean(zoneBeanList.get(support_positon), bean, imDb, StringUtils.parseInt(mLoginInfo.uid));
                            /**
                             * 发送取消点赞事件
                             * */
                            sendEvent(new RefreshSupportEvent(type, 2, zoneBeanList.get(support_positon).getId(), bean));
                            // Leaving the loop right after remove keeps the for-each iterator from
                            // advancing over the list it just changed.
                            break;
                        }

                    }
                } else {
                    // Not yet liked: a like entry is built locally from the login info and the id
                    // returned by the server, then stored and announced with action 1.
                    zoneBeanList.get(support_positon).setIs_support(1);
                    ZoneBean bean = zoneBeanList.get(support_positon);
                    ZoneSupportBean supportBean = new ZoneSupportBean();
                    supportBean.setM_student_id(mLoginInfo.uid + "");
                    supportBean.setUser_name(mLoginInfo.name);
                    // The creation time is in whole seconds, as a string.
                    supportBean.setCreate_time((System.currentTimeMillis() / 1000) + "");
                    supportBean.setEvaluation_id(bean.getId());
                    supportBean.setId(response.getData().getId() + "");
                    zoneBeanList.get(support_positon).getSupport().add(supportBean);
                    //把赞保存到数据库
                    ZoneDbUtil.addSupportBean(zoneBeanList.get(support_positon), supportBean, imDb, StringUtils.parseInt(mLoginInfo.uid));
                    /**
                     * 发送点赞事件
                     * */
                    sendEvent(new RefreshSupportEvent(type, 1, zoneBeanList.get(support_positon).getId(), supportBean));
                }

                zoneRecordAdapter.notifyItemChanged(support_positon);
            } else if (response.code == 1) {
                showErrorToast(response.msg);
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void supportArchivesCallBackError() {
        hideProgress();
    }

    @Subscribe
    public void subscribeSupportEvent(SupportEvent event) {
        if (type == event.type) {
            // The progress dialog stays up until supportArchivesCallBack or its error callback
            // hides it.
            showProgress("请稍等");
            support_positon = event.position;
            int evaluation_id = StringUtils.parseInt(zoneBeanList.get(event.position).getId());
            supportRequest.evaluation_id = evaluation_id;
            // state 2 is sent when the event says the post is liked (1); anything else sends 1.
            supportRequest.state = (event.isSupport) == 1 ? 2 : 1;
            supportArchivesPresenter.getStudentArchivesScore(supportRequest);
        }
    }

    @Subscribe
    public void subscribeDelComment(GrewUpDelCommintEvent event) {
        if (type == event.type) {
            // Any open comment bar is closed before deleting a comment.
            hideInputLayout();
            delComment = event.commentsBean;
            delPosition = event.position;
            // Both ids are parsed from the comment's strings and sent with the delete request.
            delCommentRequest.comment_id = StringUtils.parseInt(delComment.getId());
            delCommentRequest.evaluation_id = StringUtils.parseInt(delComment.getEvaluation_id());
            delCommentPresenter.delComment(delCommentRequest);
        }
    }

    @Override
    public void delCommentCallBack(DelCommentResponse response) {
        if (response != null) {
            if (response.code == 0) {
                ZoneBean bean = zoneBeanList.get(delPosition);
                for (CommentsBean com : bean.getComment()) {
                    // Comments are matched by id, since the stored comment object may not be the
                    // same instance as the one in the list.
                    if (com.getId().equals(delComment.getId())) {
                        bean.getComment().remove(com);
                        ZoneDbUtil.delCommentBean(com, imDb);
                        /**
                         * 发送删除评论事件
                         * */
                        sendEvent(new RefreshCommentEvent(type, 2, bean.getId(), com));
                        // Stops at the first match, right after removing it, so the loop never
                        // continues over the changed list.
                        break;
                    }
                }

                zoneRecordAdapter.notifyItemChanged(delPosition);

            } else if (response.code == 9) {
                showErrorToast(response.msg);
            } else {
                showErrorToast(response.msg);
            }
        }

    }

    @Override
    public void delCommentCallBackError() {

    }

    @Subscribe
    public void subscribeDelZoneEvent(DelZoneEvent event) {
        // Deletion waits for the user to confirm in the dialog; only the position is stored here.
        if (event.type == type) {
            delZonePosition = event.position;
            showDelDialog();
        }
    }

    private void showDelDialog() {
        // The dialog is built once and reused. Its OK handler reads delZonePosition when tapped,
        // so a reused dialog still deletes the latest choice.
        if (delDialog == null) {
            delDialog = DialogHelp.newInstance("确定删除该条记录？", "确定", "取消", new OnClickOkListener() {
                @Override
                public void onCLickOk(String tag) {
                    showProgress("请稍等");
                    // The post's string id is parsed into the request just before sending.
                    delArchivesRequest.evaluation_id = StringUtils.parseInt(zoneBeanList.get(delZonePosition).getId());
                    delArchivesPresenter.delArchive(delArchivesRequest);
                }
            }, new OnClickCancleListener() {
                @Override
                public void onClickCancle(String tag) {
                    delDialog.dismiss();
                }
            }, "del");
        }

        // Showing the dialog is skipped while the activity is finishing.
        if (!isFinishing()) {
            delDialog.show(getSupportFragmentManager(), "del");

        }

    }

    @Override
    public void delArchivesCallBack(DelArchivesResponse response) {
        hideProgress();
        if (response != null) {
            if (response.code == 0) {
                // The post is read before its removal so its id is still available for the
                // database and the event.
                ZoneBean zoneBean = zoneBeanList.get(delZonePosition);
                //从数据库里删除。
                ZoneDbUtil.delZone(zoneBean.getId(), imDb);
                // Removing the post from both lists at the same index keeps them aligned.
                zoneBeanList.remove(delZonePosition);
                zoneRecordAdapter.remove(delZonePosition);
                // Removing the last post switches to the empty view.
                if (zoneBeanList.size() == 0) {
                    recyclerView.showEmpty();
                }
                sendEvent(new RefreshZoneAfterDelEvent(type, zoneBean.getId()));
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void delArchivesError() {
        hideProgress();
    }


    @Subscribe
    public void subscribeAgainPublishEvent(AgainPublishEvent event){
        if (type == event.type) {
            // The index is kept for gotoNextActivity, which runs only after the label list
            // arrives.
            position = event.position;
            MyLogUtil.d("position======" + position);
            //请求数据
            mPresenter_again_publish.getArchivesLabel();

        }
    }

    @Override
    public void getArchivesLabelCallBack(ArchivesLabelResponse response) {
        hideProgress();
        // Navigation happens only when the label response code is 0; other codes only hide the
        // progress dialog.
        if (response.code == 0) {
            mLabelList = response.data;
            gotoNextActivity();
        }
    }

    private void gotoNextActivity() {
        if (mLabelList != null) {
            // A post whose sub_type is "-1" is not republished; nothing happens.
            if (zoneBeanList.get(position).getSub_type().equals("-1"))
                return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("labelList", (Serializable) mLabelList);
            //取当前年级对应的标签
            if (mGradeList != null) {
                // Searches the grade list for the logged-in user's grade; the break below stops at
                // the first match. If none matches, the action fields keep earlier or default
                // values.
                for (ArtActivityBean.GradesBean kk : mGradeList) {
                    if (StringUtils.parseInt(kk.getGrade()) == StringUtils.getGradeInt(AppContext.getInstance().getLoginInfoFromDb().grade)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < kk.getTags().size(); i++) {
                            // The first three tags fill type, tag and type3 in order; further tags
                            // are ignored.
                            switch (i) {
                                case 0:
                                    action_type = kk.getTags().get(i).getTag_id();
                                    stringBuilder.append(kk.getTags().get(i).getTag_name());
                                    break;
                                case 1:
                                    action_tag = StringUtils.parseInt(kk.getTags().get(i).getTag_id());
                                    stringBuilder.append("-");
                                    stringBuilder.append(kk.getTags().get(i).getTag_name());
                                    break;
                                case 2:
                                    action_type3 = kk.getTags().get(i).getTag_id();
                                    stringBuilder.append("-");
                                    stringBuilder.append(kk.getTags().get(i).getTag_name());
                                    break;
                            }
                        }
                        // The tag names are joined with "-". For example, tags named A, B and C
                        // give "A-B-C".
                        action_typeS = stringBuilder.toString();
                        break;
                    }
                }
            }

            bundle.putInt("type", 1);
            // Integer.parseInt throws NumberFormatException if the post's type or activity id is
            // not a plain integer.
            bundle.putInt("action_stype", Integer.parseInt(zoneBeanList.get(position).getType()));
            bundle.putInt("action_tag", action_tag);
            bundle.putInt("action_id", Integer.parseInt(zoneBeanList.get(position).getActivity_id()));
            bundle.putString("action_type1", action_type);
            bundle.putString("action_type3", action_type3);
            bundle.putString("action_typeS", action_typeS);
            bundle.putString("img", zoneBeanList.get(position).getImg());
            bundle.putString("content", zoneBeanList.get(position).getContents());
            toActivity(PublishGrawRecordActivity.class, bundle);
        }
    }

    @Override
    public void getArchivesLabelCallBackError() {
        hideProgress();
    }
}

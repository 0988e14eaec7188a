/*
 * Shows one feed of archive records, picked by the "type" argument: cached rows from the local
 * database come first, then server pages on refresh or paging. Each page is saved to the database,
 * read back, run through RefreshAsy and FinishAsy to mark records of expired activities, and
 * copied into both zoneBeanList and the adapter, which must stay in step. Likes, comments and
 * deletions go through presenters whose callbacks update the list, the database and the adapter,
 * then post bus events so instances of other types mirror the change. In the MY_ZONE feed a header
 * row makes each adapter position one more than its list index.
 */
package com.renvovel.student.modules.archive.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.common.views.ChatEditText;
import com.renvovel.student.common.views.CustomErrorToast;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.event.GrewUpCommintEvent;
import com.renvovel.student.event.GrewUpCommintReplayEvent;
import com.renvovel.student.event.GrewUpDelCommintEvent;
import com.renvovel.student.event.GrewUpToInformationEvent;
import com.renvovel.student.event.HideInputEvent;
import com.renvovel.student.event.ReadZoneMessageEvent;
import com.renvovel.student.event.ReceiveZoneMessageEvent;
import com.renvovel.student.event.SupportEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.archive.adapter.ZoneRecordAdapter;
import com.renvovel.student.modules.archive.baseview.AddCommentView;
import com.renvovel.student.modules.archive.baseview.DelArchivesView;
import com.renvovel.student.modules.archive.baseview.DelCommentView;
import com.renvovel.student.modules.archive.baseview.GetNewArchivesView;
import com.renvovel.student.modules.archive.baseview.SupportArchivesView;
import com.renvovel.student.modules.archive.beans.CommentsBean;
import com.renvovel.student.modules.archive.beans.ZoneBean;
import com.renvovel.student.modules.archive.beans.ZoneSupportBean;
import com.renvovel.student.modules.archive.db.ZoneDbUtil;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;
import com.renvovel.student.modules.archive.db.ZoneUpdateTimeBean;
import com.renvovel.student.modules.archive.event.DelZoneEvent;
import com.renvovel.student.modules.archive.event.PublishZoneEvent;
import com.renvovel.student.modules.archive.event.RefreshCommentEvent;
import com.renvovel.student.modules.archive.event.RefreshSupportEvent;
import com.renvovel.student.modules.archive.event.RefreshZoneAfterDelEvent;
import com.renvovel.student.modules.archive.presenter.AddCommentPresenterImpl;
import com.renvovel.student.modules.archive.presenter.DelArchivesPresenterImpl;
import com.renvovel.student.modules.archive.presenter.DelCommentPresenterImpl;
import com.renvovel.student.modules.archive.presenter.GetNewStudentArchivesPresenterImpl;
import com.renvovel.student.modules.archive.presenter.SupportArchivesPresenterImpl;
import com.renvovel.student.modules.archive.vo.AddCommentRequest;
import com.renvovel.student.modules.archive.vo.AddCommentResponse;
import com.renvovel.student.modules.archive.vo.DelArchivesRequest;
import com.renvovel.student.modules.archive.vo.DelArchivesResponse;
import com.renvovel.student.modules.archive.vo.DelCommentRequest;
import com.renvovel.student.modules.archive.vo.DelCommentResponse;
import com.renvovel.student.modules.archive.vo.GetNewStudentArchivesRequest;
import com.renvovel.student.modules.archive.vo.NewStudentArchivesResponse;
import com.renvovel.student.modules.archive.vo.SupportArchivesRequest;
import com.renvovel.student.modules.archive.vo.SupportArchivesResponse;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZoneFragment extends StudentBaseFragment  implements RecyclerArrayAdapter.OnLoadMoreListener ,SwipeRefreshLayout.OnRefreshListener,GetNewArchivesView ,SupportArchivesView,AddCommentView,DelCommentView,DelArchivesView {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.et_content)
    ChatEditText et_content;
    @Bind(R.id.ib_send)
    ImageView ib_send;
    @Bind(R.id.ll_input)
    LinearLayout ll_input;

    private ZoneRecordAdapter zoneRecordAdapter;

    private DialogFragmentWithConfirm delDialog;

    /**
     * Feed kinds passed to newInstance. initData maps them to the request's type codes (3 to 1, 1
     * to 2, 2 to 3), and only MY_ZONE adds the header row.
     */
    public static int MY_ZONE = 3;

    public static int SCHOOL_ZONE = 2;

    public static int FRIEND_ZONE = 1;

    /**
     * Feed kind read from the arguments. Events carry a type too: several handlers act only when
     * it matches, while the three Refresh handlers act only when it differs.
     */
    private int type;

    TextView tv_new_zone_msg;

    /**
     * Server time cursor from the last successful response. It is stored per user and feed in
     * zoneUpdateTimeBean and sent with every page request, and starts at 0 when no record is
     * stored.
     */
    private int last_time;
    private int m_student_id;

    private DbUtils imDb;

    /**
     * Activity ids that the last successful response reported as expired; FinishAsy marks matching
     * records finished. The list is kept unchanged when a response carries no ids.
     */
    private List<String> expired_activity_ids;

    /**
     * Data rows in adapter order, without the header. Each add or remove here is paired with the
     * same change on zoneRecordAdapter so that indices line up.
     */
    private List<ZoneBean> zoneBeanList ;
    private ZoneUpdateTimeBean zoneUpdateTimeBean;

    /**
     * Id of the last shown record, sent as the paging cursor; 0 asks for the first page.
     */
    private  int last_id;

    private InputMethodManager inputMethodManager;
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    private LoginInfo loginInfo;
    /**
     * 存储软键盘是否显示
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    /**
     * The preferences file is named with the height constant, but only the shown flag stored under
     * SHARE_PREFERENCE_SOFT_INPUT_SHOW is read and written here.
     */
    private SharedPreferences sp;
    private boolean inputMethodIsShowed;

    int send_type;   //2: 评论    3：回复
    private GetNewStudentArchivesPresenterImpl myPresenter;
    private GetNewStudentArchivesRequest myRequest;
    private AddCommentPresenterImpl addCommentPresenter;
    private AddCommentRequest addCommentRequest;

    private DelArchivesPresenterImpl delArchivesPresenter;
    private DelArchivesRequest delArchivesRequest;

    private SupportArchivesPresenterImpl supportArchivesPresenter;
    private SupportArchivesRequest supportRequest;
    private DelCommentPresenterImpl delCommentPresenter;
    private DelCommentRequest delCommentRequest;
    /**
     * List index (header already removed) of the record a comment or reply targets. It is read
     * when sending and again when the add-comment callback arrives, so it must not change in
     * between.
     */
    int comment_position;
    /**
     * Comment being answered when send_type is 3. It supplies to_id on send and the target names
     * on success.
     */
    public  CommentsBean replayComment;
    private String url;
    /**
     * True for a pull-to-refresh request and false for load-more. The callbacks read it to choose
     * between replacing and appending, and FinishAsy copies it when it is constructed.
     */
    public boolean refresh = true;

    public CommentsBean delComment;
    /**
     * List index of the record holding delComment, set together with delComment before the delete
     * request goes out.
     */
    public int delCommentPosition ;

    /**
     * The feed kind travels in the arguments under "type", where initData reads it back; pass
     * MY_ZONE, SCHOOL_ZONE or FRIEND_ZONE.
     */
    public static ZoneFragment newInstance(int type){
        Bundle args = new Bundle();
        args.putInt("type",type);
        ZoneFragment fragment = new ZoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        zoneRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only records in the MY_ZONE feed whose source is 1 open a detail screen, with
                // the record's id parsed to int and its type string.
                if (type == MY_ZONE) {
                    if (zoneRecordAdapter.getItem(position).getSource() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("action_id", StringUtils.parseInt(zoneRecordAdapter.getItem(position).getId()));
                        bundle.putString("action_type", zoneRecordAdapter.getItem(position).getType());
                        toActivity(ActionDetailActivity.class, bundle);
                    }
                }
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any drag over the list closes the comment bar. Returning false leaves the touch
                // to the list, so scrolling still works.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        hideInputLayout();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                }
                return false;
            }
        });
        ib_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sending happens on finger down, not on click. An empty field shows a toast and
                // stops; otherwise the target record is taken from comment_position and the reused
                // request object is filled.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        String content = et_content.getText().toString();
                        if (StringUtils.isEmpty(content)) {
                            CustomErrorToast.getToast(getActivity(),"请输入内容").show();
                            return true;
                        }

                        showProgress("请稍等");

                        ZoneBean zoneBean = zoneBeanList.get(comment_position);

                        addCommentRequest.content = content;
                        addCommentRequest.evaluation_id = StringUtils.parseInt(zoneBean.getId());
                        addCommentRequest.type = send_type;
                        // Only a reply (send_type 3) names the comment it answers.
                        if(send_type == 3){
                            addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                        }

                        addCommentPresenter.addComment(addCommentRequest);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true consumes every action of the gesture, so the click listener below
                // gets no clicks.
                return true;
            }
        });

        ib_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Returns true as soon as one char lies outside the ranges isEmojiCharacter accepts; an empty
     * string gives false. A char holds 16 bits, so any text with a character outside the Basic
     * Multilingual Plane returns true at its first surrogate half.
     */
    public static boolean containsEmoji(String source) {

        int len = source.length();

        for (int i = 0; i < len; i++) {

            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是emoji表情

                return true;

            }

        }

        return false;

    }

    @Subscribe
    public void subscribeHideInputEvent(HideInputEvent event){
        hideInputLayout();
    }

    /**
     * Hides the keyboard and the comment bar and clears the text and hint, so the next open starts
     * empty. addCommentCallBack reads the text before it calls this.
     */
    private void hideInputLayout() {
        hideSoftInput();
        ll_input.setVisibility(View.GONE);
        et_content.setText("");
        et_content.setHint("");
    }

    @Override
    public void initData() {
        // The adapter, zoneBeanList and the presenters created here must exist before initView and
        // initEvent use them.
        inputMethodManager = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        sp = getBaseActivity().getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, Context.MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
        imDb = DBUtil.initIM_DB(getActivity());
        type = getArguments().getInt("type");
        m_student_id = StringUtils.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        try {
            // The update-time record is keyed by user and feed: uid 42 in MY_ZONE gives "42_3".
            // When none is stored, a new one starting at time 0 is built; it is first saved after
            // a successful response.
            zoneUpdateTimeBean = imDb.findById(ZoneUpdateTimeBean.class,m_student_id+"_"+type);
            if(zoneUpdateTimeBean == null){
                zoneUpdateTimeBean = new ZoneUpdateTimeBean();
                zoneUpdateTimeBean.setId(m_student_id + "_" + type);
                zoneUpdateTimeBean.setType(type + "");
                zoneUpdateTimeBean.setTime(0);
                last_time = 0;
            }else {
                last_time = zoneUpdateTimeBean.getTime();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        zoneRecordAdapter = new ZoneRecordAdapter(mActivity,type);
        expired_activity_ids = new ArrayList<String>();
        zoneBeanList = new ArrayList<ZoneBean>();
        myPresenter = new GetNewStudentArchivesPresenterImpl(this);
        myRequest = new GetNewStudentArchivesRequest();
        myRequest.m_student_id = m_student_id;
        url  = URLs.getNewStudentArchives;
        if(type == MY_ZONE){
            myRequest.type = 1;
        }else if (type == FRIEND_ZONE){
            myRequest.type = 2;
        }else if (type == SCHOOL_ZONE){
            myRequest.type = 3;
        }

        supportArchivesPresenter = new SupportArchivesPresenterImpl(this);
        supportRequest = new SupportArchivesRequest();

        addCommentPresenter = new AddCommentPresenterImpl(this);
        addCommentRequest = new AddCommentRequest();

        delCommentPresenter = new DelCommentPresenterImpl(this);
        delCommentRequest = new DelCommentRequest();

        delArchivesPresenter = new DelArchivesPresenterImpl(this);
        delArchivesRequest = new DelArchivesRequest();

        // Fills the list with cached records before any server answer, passing true as every
        // refresh path does. initView then copies them into the adapter.
        zoneBeanList.addAll(ZoneDbUtil.getZoneFromDb(zoneBeanList,imDb,type,m_student_id,true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zone;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(zoneRecordAdapter);
        zoneRecordAdapter.setMore(R.layout.view_more,this);
        zoneRecordAdapter.setNoMore(R.layout.view_nomore);
        // The adapter builds the MY_ZONE header through onCreateView, and tv_new_zone_msg stays
        // null until then. That is why setUnReadZone and the empty-view checks test it for null.
        if(type == MY_ZONE){
            zoneRecordAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.my_zone_fragment_header,parent,false);
                    View fl_header = view.findViewById(R.id.fl_zone_head);
                    fl_header.getLayoutParams().width = DisplayUtil.getWidthInPx(getBaseActivity());
                    tv_new_zone_msg = (TextView)view.findViewById(R.id.tv_new_zone_msg);
                    tv_new_zone_msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Opening the message screen marks every non-activity message of
                                // this user as read, hides the label and broadcasts
                                // ReadZoneMessageEvent.
                                List<ZoneMsgBean> zoneMsgs = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", m_student_id+"").and("isActivity","=",false));
                                if(zoneMsgs!= null && zoneMsgs.size() > 0) {
                                    for (ZoneMsgBean zoneMsgBean : zoneMsgs) {
                                        zoneMsgBean.setRead(true);
                                    }
                                    imDb.saveOrUpdateAll(zoneMsgs);
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            tv_new_zone_msg.setVisibility(View.GONE);
                            // With the label gone, the choice between rows and the empty view
                            // depends on the data rows alone.
                            if(zoneBeanList.size() > 0) {
                                recyclerView.showRecycler();
                            }else {
                                recyclerView.showEmpty();
                            }
                            sendEvent(new ReadZoneMessageEvent());
                            toActivity(GrowUpMessageActivity.class);
                        }
                    });
                    setUnReadZone();
                    return view;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
        zoneRecordAdapter.addAll(zoneBeanList);
    }

    /**
     * Counts this user's unread non-activity messages and shows "3条新消息" for three. The recycler is
     * forced visible so the header shows even with no records. Nothing happens outside MY_ZONE or
     * before the header exists, and a count of zero leaves the label as it was.
     */
    private void setUnReadZone(){
        if (type == MY_ZONE){
            try {
                List<ZoneMsgBean> zoneMsgList =  imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", m_student_id+"").and("isRead","=",false).and("isActivity","=",false));
                if(zoneMsgList!= null && zoneMsgList.size() > 0 && tv_new_zone_msg!= null) {
                    tv_new_zone_msg.setText(zoneMsgList.size()+"条新消息");
                    tv_new_zone_msg.setVisibility(View.VISIBLE);
                    recyclerView.showRecycler();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests a server refresh once the activity exists; the cached rows added in initView
        // stay on screen until the answer arrives.
        recyclerView.startRefresh();
    }

    @Override
    public void onLoadMore() {
        refresh = false;
        // The last row's id becomes the paging cursor, so rows ending in id 45 ask for what
        // follows 45. With no rows there is nothing to page from, so load-more stops.
        if(zoneBeanList.size() > 0) {
            last_id = StringUtils.parseInt(zoneBeanList.get(zoneBeanList.size() - 1).getId());
            myRequest.last_id = last_id;
            myRequest.last_time = last_time;
            myPresenter.getStudentArchivesScore(myRequest,url);
        }else {
            zoneRecordAdapter.stopMore();
        }
    }

    @Override
    public void onRefresh() {
        refresh = true;
        // A refresh resets the id cursor to 0 but keeps last_time, so the server still gets the
        // time of the previous successful load.
        last_id = 0;
        myRequest.last_id = last_id;
        myRequest.last_time = last_time;
        myPresenter.getStudentArchivesScore(myRequest, url);
    }

    @Subscribe
    public void subscribeGrewUpCommintEvent(GrewUpCommintEvent event){
        // Only the instance whose feed sent the tap opens its bar. A tap while the bar is open, or
        // an event from another feed, closes the bar instead.
        if (type == event.type && ll_input.getVisibility() == View.GONE) {
            send_type = 2;
            ll_input.setVisibility(View.VISIBLE);
            showSoftInput(event.y);
            // Event positions are adapter positions. In MY_ZONE the header is subtracted, so
            // position 3 becomes list index 2.
            comment_position = type == MY_ZONE ? event.position - 1 : event.position;
            et_content.setHint("回复：");
        } else {
            hideInputLayout();
        }
    }

    @Subscribe
    public void subscribeGrewUpCommintReplayEvent(final GrewUpCommintReplayEvent event){
        // Replying to one's own comment is refused. Like an open bar or another feed, that case
        // falls through to closing the bar.
        if (type == event.type && !event.commentsBean.getM_student_id().equals(""+m_student_id)
                && ll_input.getVisibility() == View.GONE) {
            send_type = 3;
            ll_input.setVisibility(View.VISIBLE);
            showSoftInput(event.y);
            comment_position = type == MY_ZONE ? event.position - 1 : event.position;
            replayComment = event.commentsBean;
            et_content.setHint("回复" + replayComment.getUser_name() + "：");
        } else {
            hideInputLayout();
        }
    }

    @Subscribe
    public void subscribeDelComment(GrewUpDelCommintEvent event){
        // The comment is deleted at once, without confirmation. delComment and delCommentPosition
        // are kept so delCommentCallBack can find the row.
        if(type == event.type){
            hideInputLayout();
            showProgress("请稍等");
            delComment  = event.commentsBean;
            delCommentPosition = type == MY_ZONE ? event.position - 1 : event.position;
            delCommentRequest.comment_id = StringUtils.parseInt(delComment.getId());
            delCommentRequest.evaluation_id = StringUtils.parseInt(delComment.getEvaluation_id());
            delCommentPresenter.delComment(delCommentRequest);
        }
    }

    @Subscribe
    public void subscribeSupportEvent(SupportEvent event){
        if (type == event.type) {
            showProgress("请稍等");
            int position = type == MY_ZONE ? event.position - 1 : event.position;
            int evaluation_id = StringUtils.parseInt(zoneBeanList.get(position).getId());
            supportRequest.evaluation_id = evaluation_id;
            // isSupport 1 means the user already likes the record, so the request cancels it
            // (state 2); otherwise it adds a like (state 1).
            if (event.isSupport == 1) {
                //取消
                supportRequest.state = 2;
            } else {
                //确定
                supportRequest.state = 1;
            }
            supportArchivesPresenter.getStudentArchivesScore(supportRequest);
        }
    }

    private int cursorPos;
    private boolean resetText;
    private String inputAfterText;

    /**
     * Focus is requested at once, but the keyboard is shown in a posted runnable that runs after
     * the current UI work. The scroll message then waits 300 ms before it measures where the bar
     * ended up; y is the screen position carried by the tapping event.
     */
    private void showSoftInput( final int y) {
        et_content.requestFocus();
        et_content.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();
                Message handleMessage = new Message();
                handleMessage.what = Scroll_List_By_Commit;
                handleMessage.obj = y;
                viewHandle.sendMessageDelayed(handleMessage,300);
            }
        });
    }

    /**
     * Scrolls the list so the tapped point sits just above the comment bar. With the bar top at
     * 700 px, y at 1000 px and 25 dp equal to 75 px, dy = -(700 - 1000 - 75) = 375, which moves
     * the point up to 625 px, 75 px above the bar. Scroll_List uses a 17 dp gap instead.
     */
    Handler viewHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == Scroll_List){
                int top = (int)msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                recyclerView.getmRecycler().smoothScrollBy(0, -(location[1] - top - DisplayUtil.dp2px(getBaseActivity(),17)));
            }else if(msg.what == Scroll_List_By_Commit){
                int top = (int)msg.obj;
                int[] location = new int[2];
                ll_input.getLocationOnScreen(location);
                recyclerView.getmRecycler().smoothScrollBy(0, -(location[1] - top - DisplayUtil.dp2px(getBaseActivity(),25)));
            }
        }
    };

    /**
     * These are read only when a message is handled, after field initialization has finished, so
     * declaring them below viewHandle still gives 1 and 2.
     */
    private  int Scroll_List = 1;
    private  int Scroll_List_By_Commit = 2;

    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    @Override
    public void getArchivesCallBack(NewStudentArchivesResponse response) {
        // A null response is ignored. Code 0 means success; any other code stops a running refresh
        // spinner and shows the server message.
        if (response != null) {
            if (response.code == 0) {
                if (response.getData().getExpired_activity_ids() != null) {
                    expired_activity_ids.clear();
                    expired_activity_ids.addAll(response.getData().getExpired_activity_ids());
                }
                // The server time is kept in memory and in the database, so the next request,
                // including one after initData reloads it, continues from it.
                last_time = response.getData().getTime();
                zoneUpdateTimeBean.setTime(last_time);
                try {
                    imDb.saveOrUpdate(zoneUpdateTimeBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // A refresh does its database work in RefreshAsy. Load-more saves the page and
                // reads the next rows back on the calling thread, then lets FinishAsy mark expired
                // ones, or stops paging when no rows come back.
                if(refresh){
                    new RefreshAsy(response).execute();
                }else {
                    ZoneDbUtil.saveZoneToDb(response.getData().getList(), imDb, type, m_student_id, response);
                    List<ZoneBean> zoneBeans = ZoneDbUtil.getZoneFromDb(zoneBeanList, imDb, type, m_student_id, false);
                    if (zoneBeans.size() > 0) {
                        new FinishAsy(zoneBeans,response).execute();
                    } else {
                        zoneRecordAdapter.stopMore();
                    }
                }
            }else {
                if(refresh){
                    recyclerView.setRefreshing(false);
                }
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void getArchivesCallBackError() {
        // After a failed refresh, rows already shown are kept. Only an empty list falls back to
        // the cached first page; with no cache, the empty view shows unless the MY_ZONE message
        // label is visible.
        if(refresh){
            recyclerView.setRefreshing(false);
            if(zoneBeanList.size() > 0){
                return;
            }
            List<ZoneBean> zoneBeans = ZoneDbUtil.getZoneFromDb(zoneBeanList,imDb,type,m_student_id,true);
            if(zoneBeans.size() > 0){
                zoneRecordAdapter.clear();
                zoneBeanList.addAll(zoneBeans);
                zoneRecordAdapter.addAll(zoneBeans);
            }else {
                if (type == MY_ZONE) {
                    if (tv_new_zone_msg == null || !(tv_new_zone_msg.getVisibility() == View.VISIBLE)) {
                        recyclerView.showEmpty();
                    }else {
                        recyclerView.showRecycler();
                    }
                }else {
                    recyclerView.showEmpty();
                }
            }
        }else {
            // A failed load-more still tries the next rows from the local cache, and stops paging
            // when there are none.
            final List<ZoneBean> zoneBeans = ZoneDbUtil.getZoneFromDb(zoneBeanList,imDb,type,m_student_id,false);
            if(zoneBeans.size() > 0){
                zoneBeanList.addAll(zoneBeans);
                zoneRecordAdapter.addAll(zoneBeans);
            }else {
                zoneRecordAdapter.stopMore();
            }
        }
    }

    /**
     * Marks records whose activity id is in expired_activity_ids as finished, saves only those
     * changed records, then puts the rows on screen. isRefresh is copied from refresh at
     * construction, so a later change of refresh does not affect a task already created.
     */
    public class FinishAsy extends AsyncTask<String,String,String> {
        List<ZoneBean> localZoneBeanList;
        NewStudentArchivesResponse response ;
        boolean isRefresh = refresh;
        public FinishAsy(List<ZoneBean> localZoneBeanList,NewStudentArchivesResponse response){
            this.localZoneBeanList = localZoneBeanList;
            this.response = response;
        }
        @Override
        protected String doInBackground(String... params) {
            List<ZoneBean> zoneList = new ArrayList<ZoneBean>();
            for (ZoneBean tempzoneBean1 : localZoneBeanList) {
                // Records with no activity id or a non-positive one, and records already finished,
                // are skipped. A record with activity_id "7" and expired ids ["7", "9"] is set
                // finished and saved once.
                if (tempzoneBean1.getActivity_id()!= null && StringUtils.parseInt(tempzoneBean1.getActivity_id())> 0) {
                    if (expired_activity_ids.size() > 0&& !tempzoneBean1.isFinish()) {
                        for (String fid : expired_activity_ids) {
                            if (tempzoneBean1.getActivity_id().equals(fid)) {
                                tempzoneBean1.setFinish(true);
                                zoneList.add(tempzoneBean1);
                                break;
                            }
                        }
                    }
                }
            }
            ZoneDbUtil.saveZoneToDb(zoneList, imDb, type, m_student_id,response);
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A refresh replaces the contents of both the list and the adapter, and load-more
            // appends to both. Here the two are changed together so their indices stay aligned.
            if(isRefresh){
                recyclerView.setRefreshing(false);
                zoneBeanList.clear();
                zoneRecordAdapter.clear();
                zoneBeanList.addAll(localZoneBeanList);
                zoneRecordAdapter.addAll(localZoneBeanList);
            }else {
                zoneBeanList.addAll(localZoneBeanList);
                zoneRecordAdapter.addAll(localZoneBeanList);
            }
        }

    }

    /**
     * Saves the refreshed page and reads the first page back from the database off the main
     * thread; the UI steps follow in onPostExecute.
     */
    class RefreshAsy extends AsyncTask<String,String,String> {
        List<ZoneBean> localZoneBeanList;
        NewStudentArchivesResponse response ;
        public RefreshAsy(NewStudentArchivesResponse response){
            this.response = response;
        }
        @Override
        protected String doInBackground(String... params) {
            ZoneDbUtil.saveZoneToDb(response.getData().getList(), imDb, type, m_student_id, response);
            localZoneBeanList = new ArrayList<ZoneBean>();
            localZoneBeanList.addAll(ZoneDbUtil.getZoneFromDb(zoneBeanList, imDb, type, m_student_id, true));
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (type == MY_ZONE) {
                // a full refresh drops the stored zone messages
                try {
                    List<ZoneMsgBean> zoneMsgs = imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", AppContext.getInstance().getLoginInfoFromDb().uid).and("isActivity","=",false));
                    if(zoneMsgs != null && zoneMsgs.size() > 0) {
                        imDb.deleteAll(zoneMsgs);
                        sendEvent(new ReadZoneMessageEvent());
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // Rows go through FinishAsy forced into refresh mode, so they replace the old
            // contents. An empty result clears both the list and the adapter, and the recycler
            // stays visible only when the MY_ZONE message label is shown.
            if (localZoneBeanList.size() > 0) {
                FinishAsy finishAsy = new FinishAsy(localZoneBeanList, response);
                finishAsy.isRefresh = true;
                finishAsy.execute();
            } else {
                zoneBeanList.clear();
                zoneRecordAdapter.clear();
                if (type == MY_ZONE && tv_new_zone_msg != null && tv_new_zone_msg.getVisibility() == View.VISIBLE) {
                    recyclerView.showRecycler();
                } else {
                    recyclerView.showEmpty();
                }
            }
        }
    }

    /**
     * Finds the record named by the response and flips its like state based on the record's
     * current flag, not on the request. It then updates the stored support rows, notifies the
     * other feeds and redraws that row.
     */
    @Override
    public void supportArchivesCallBack(SupportArchivesResponse response) {
        if(response!= null){
            if(response.code == 0){
                int position = 0;
                for (ZoneBean zoneBean : zoneBeanList){
                    if(zoneBean.getId().equals(response.getData().getEvaluation_id())){
                        if(zoneBean.getIs_support()!= 0){
                            zoneBean.setIs_support(0);
                            // Breaking right after the removal stops the for-each loop from
                            // reading the changed list, which would throw
                            // ConcurrentModificationException.
                            for(ZoneSupportBean zoneSupportBean : zoneBean.getSupport()){
                                if(zoneSupportBean.getM_student_id().equals(""+m_student_id)){
                                    zoneBean.getSupport().remove(zoneSupportBean);
                                    ZoneDbUtil.delSupportBean(zoneBean,zoneSupportBean,imDb,m_student_id);
                                    sendEvent(new RefreshSupportEvent(type,2,zoneBean.getId(),zoneSupportBean));
                                    break;
                                }
                            }
                        }else {
                            zoneBean.setIs_support(1);
                            ZoneSupportBean zoneSupportBean = new ZoneSupportBean();
                            zoneSupportBean.setM_student_id(m_student_id + "");
                            zoneSupportBean.setUser_name(loginInfo.name);
                            // Like times are stored as Unix seconds in a string: 1700000000123 ms
                            // becomes "1700000000".
                            zoneSupportBean.setCreate_time((System.currentTimeMillis() / 1000) + "");
                            zoneSupportBean.setEvaluation_id(zoneBean.getId());
                            zoneSupportBean.setId(response.getData().getId()+"");
                            zoneBean.getSupport().add(zoneSupportBean);
                            ZoneDbUtil.addSupportBean(zoneBean,zoneSupportBean,imDb,m_student_id);
                            sendEvent(new RefreshSupportEvent(type,1,zoneBean.getId(),zoneSupportBean));
                        }
                        // position counts list rows only, so MY_ZONE adds one for the header.
                        if(type == MY_ZONE){
                            zoneRecordAdapter.notifyItemChanged(position + 1);
                        }else {
                            zoneRecordAdapter.notifyItemChanged(position);
                        }
                        break;
                    }
                    position++;
                }
            }else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void supportArchivesCallBackError() {

    }

    @Override
    public void addCommentCallBack(AddCommentResponse response) {
        // Builds the new comment locally from the server's id, the record at comment_position and
        // the text still in the field. The field must not be cleared before this runs, which is
        // why hideInputLayout comes afterwards.
        if(response!= null){
            if(response.code == 0){
                ZoneBean zoneBean = zoneBeanList.get(comment_position);
                CommentsBean commentsBean = new CommentsBean();
                commentsBean.setId(response.getData().getId() + "");
                commentsBean.setEvaluation_id(zoneBean.getId());
                commentsBean.setM_student_id(m_student_id+"");
                commentsBean.setContext(et_content.getText().toString());
                commentsBean.setType(send_type + "");
                commentsBean.setUser_name(loginInfo.name);
                if(send_type == 3){
                    commentsBean.setTo_user_name(replayComment.getUser_name());
                    commentsBean.setTo_id(replayComment.getId());
                    commentsBean.setTo_m_student_id(replayComment.getM_student_id());
                }
                zoneBean.getComment().add(commentsBean);
                ZoneDbUtil.addCommentBean(commentsBean,imDb);
                // Type 1 in RefreshCommentEvent means added; instances of other feeds add the same
                // comment to their own copy of the record.
                sendEvent(new RefreshCommentEvent(type,1,zoneBean.getId(),commentsBean));
                hideInputLayout();
                if(type == MY_ZONE){
                    zoneRecordAdapter.notifyItemChanged(comment_position + 1);
                }else {
                    zoneRecordAdapter.notifyItemChanged(comment_position);
                }
            }else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void addCommentCallBackError() {

    }

    @Override
    public void delCommentCallBack(DelCommentResponse response) {
        if(response!= null){
            if(response.code == 0){
                // Removes the comment with the matching id from the record at delCommentPosition,
                // then redraws the row whether or not an id matched.
                ZoneBean zoneBean = zoneBeanList.get(delCommentPosition);
                for (CommentsBean commentsBean : zoneBean.getComment()){
                    if(commentsBean.getId().equals(delComment.getId())){
                        zoneBean.getComment().remove(commentsBean);
                        ZoneDbUtil.delCommentBean(commentsBean,imDb);
                        sendEvent(new RefreshCommentEvent(type,2,zoneBean.getId(),commentsBean));
                        break;
                    }
                }
                if(type == MY_ZONE){
                    zoneRecordAdapter.notifyItemChanged(delCommentPosition + 1);
                }else {
                    zoneRecordAdapter.notifyItemChanged(delCommentPosition );
                }
            }else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void delCommentCallBackError() {

    }

    @Subscribe
    public void subscribeZoneMsgEvent(ReceiveZoneMessageEvent event){
        setUnReadZone();
    }

    @Subscribe
    public void subscribeGrewUpToInformationEvent(GrewUpToInformationEvent event) {
        if (type == event.type) {
            Bundle bundle = new Bundle();
            bundle.putString("fid", event.fid);
            bundle.putString("fname", event.name);
            bundle.putString("schoolName", event.schoolName);
            bundle.putString("f_head_url", event.headUrl);
            bundle.putString("gender", event.gender);
            toActivity(FriendInformationActivity.class, bundle);
        }
    }

    @Override
    public void delArchivesCallBack(DelArchivesResponse response) {
        if(response != null){
            if(response.code == 0){
                // delZonePosition is a list index here, already lowered by one for MY_ZONE in the
                // dialog. The record is removed from the database, the list and the adapter, and
                // the other feeds are told its id.
                ZoneBean zoneBean = zoneBeanList.get(delZonePosition);
                ZoneDbUtil.delZone(zoneBean.getId(),imDb);
                zoneBeanList.remove(delZonePosition);
                if(type == MY_ZONE){
                    zoneRecordAdapter.remove(delZonePosition + 1,true);
                    if(zoneBeanList.size() == 0){
                        recyclerView.showEmpty();
                    }
                }else {
                    zoneRecordAdapter.remove(delZonePosition);
                    if(zoneBeanList.size() == 0){
                        recyclerView.showEmpty();
                    }
                }
                sendEvent(new RefreshZoneAfterDelEvent(type,zoneBean.getId()));
            }
        }
    }

    @Override
    public void delArchivesError() {

    }

    @Subscribe
    public void subscribePublish(PublishZoneEvent event){
        // A newly published record starts a refresh in every feed instance, whatever its type.
        recyclerView.startRefresh();
    }

    @Subscribe
    public void subscribeRefreshSupportEvent(RefreshSupportEvent event){
        // Applies a like change made in another feed's instance to the same record here, matched
        // by id. Events from this feed are skipped because its own callback already changed the
        // record. Support 1 adds the bean, and 2 removes the bean with the same id.
        if(event.type != type){
            if(zoneBeanList.size() > 0){
               boolean isHas = false;
                int position = 0;
                for (ZoneBean zoneBean : zoneBeanList){
                    if(!zoneBean.getId().equals(event.zone_id)){
                        position++;
                        continue;
                    }else {
                        if(event.support == 1){
                            zoneBean.setIs_support(1);
                            zoneBean.getSupport().add(event.zoneSupportBean);
                        }else if(event.support == 2){
                            zoneBean.setIs_support(0);
                            for(ZoneSupportBean zoneSupportBean : zoneBean.getSupport()){
                                if(zoneSupportBean.getId().equals(event.zoneSupportBean.getId())){
                                    zoneBean.getSupport().remove(zoneSupportBean);
                                    break;
                                }
                            }
                        }
                        isHas = true;
                        break;
                    }
                }
                if(isHas){
                    if(type == MY_ZONE){
                        zoneRecordAdapter.notifyItemChanged(position + 1);
                    }else {
                        zoneRecordAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    @Subscribe
    public void subscribeRefreshCommentEvent(RefreshCommentEvent event){
        // Mirrors comment additions (1) and removals (2) made in another feed, matched by record
        // id, then redraws that row with the header offset in MY_ZONE.
        if(event.type != type){
            if(zoneBeanList.size() > 0){
                boolean isHas = false;
                int position  = 0;
                for (ZoneBean zoneBean : zoneBeanList){
                    if(!zoneBean.getId().equals(event.zone_id)){
                        position ++;
                        continue;
                    }else {
                        if(event.comment_type == 1){
                            zoneBean.getComment().add(event.commentsBean);
                        }else if(event.comment_type == 2){
                            for (CommentsBean commentsBean : zoneBean.getComment()){
                                if(commentsBean.getId().equals(event.commentsBean.getId())){
                                    zoneBean.getComment().remove(commentsBean);
                                    break;
                                }
                            }
                        }
                        isHas = true;
                        break;
                    }
                }
                if(isHas){
                    if(type == MY_ZONE){
                        zoneRecordAdapter.notifyItemChanged(position + 1);
                    }else {
                        zoneRecordAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    @Subscribe
    public void subscribeDelZoneEvent(DelZoneEvent event){
        if(event.type == type){
            // Stores the raw adapter position; the header offset is subtracted only when the user
            // confirms.
            delZonePosition = event.position;
            showDelDialog();
        }
    }

    public int delZonePosition;

    @Subscribe
    public void subscribeRefreshZoneAfterDelEvent(RefreshZoneAfterDelEvent event){
        // Removes a record deleted in another feed. Breaking right after the removal avoids
        // reading the changed list, and position counts the rows passed so the header offset can
        // be added.
        if(type != event.type){
            int position = 0;
            boolean isDel = false;
            for (ZoneBean zoneBean : zoneBeanList){
                if(zoneBean.getId().equals(event.zone_id)){
                    zoneBeanList.remove(zoneBean);
                    isDel = true;
                    break;
                }
                position ++;
            }
            if(isDel){
                if(type == MY_ZONE){
                    zoneRecordAdapter.remove(position + 1,true);
                    if(zoneBeanList.size() == 0){
                        recyclerView.showEmpty();
                    }
                }else {
                    zoneRecordAdapter.remove(position);
                    if(zoneBeanList.size() == 0){
                        recyclerView.showEmpty();
                    }
                }
            }
        }
    }

    private void showDelDialog() {

        // The dialog is built once and reused, so its confirm handler reads delZonePosition at
        // click time. It is shown only while the activity exists and is not finishing.
        if (delDialog == null) {
            delDialog = com.renvovel.student.utils.DialogHelp.newInstance("确定删除该条记录？", "确定", "取消", new OnClickOkListener() {
                @Override
                public void onCLickOk(String comment) {
                    showProgress("请稍等");
                    if(type == MY_ZONE){
                        // Turns the adapter position into a list index, so 4 becomes 3;
                        // delArchivesCallBack relies on this lowered value.
                        delZonePosition -- ;
                    }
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
        if (getActivity() != null && !getActivity().isFinishing()) {
            delDialog.show(getBaseActivity().getSupportFragmentManager(), "del");
        }
    }




    /**
     * Accepts NUL, tab, line feed, carriage return, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Other
     * control chars, surrogate halves 0xD800 to 0xDFFF, 0xFFFE and 0xFFFF return false.
     */
    private static boolean isEmojiCharacter(char codePoint) {

        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||

                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||

                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}

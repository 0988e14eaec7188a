/*
 * Shows one growth-record entry loaded by id, and lets the user like it, comment on it, reply to
 * comments and delete comments. initData starts the detail request, and getGrowUpDetailCallBack
 * fills the page and sets mZoneBean, mSupportList and mCommentList. The like, add and delete
 * callbacks then edit those lists in place, mirror each change into the local database through
 * ZoneDbUtil and post a refresh event with sendEvent. The listeners set up in initEvent start
 * those requests, and showOrHideLayout recomputes the visibility of the like/comment block after
 * each change. A global layout listener keeps the input bar above the soft keyboard, and
 * viewHandle scrolls a tapped row so it sits just above that bar.
 */
package com.renvovel.student.modules.archive.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.ChatEditText;
import com.renvovel.student.common.views.CommentsView;
import com.renvovel.student.common.views.CustomErrorToast;
import com.renvovel.student.common.views.LikesView;
import com.renvovel.student.common.views.MultiImageView;
import com.renvovel.student.event.HideInputEvent;
import com.renvovel.student.modules.archive.baseview.AddCommentView;
import com.renvovel.student.modules.archive.baseview.DelCommentView;
import com.renvovel.student.modules.archive.baseview.GetGrowUpDetailView;
import com.renvovel.student.modules.archive.baseview.SupportArchivesView;
import com.renvovel.student.modules.archive.beans.CommentsBean;
import com.renvovel.student.modules.archive.beans.ZoneBean;
import com.renvovel.student.modules.archive.beans.ZoneSupportBean;
import com.renvovel.student.modules.archive.db.ZoneDbUtil;
import com.renvovel.student.modules.archive.event.RefreshCommentEvent;
import com.renvovel.student.modules.archive.event.RefreshSupportEvent;
import com.renvovel.student.modules.archive.presenter.AddCommentPresenterImpl;
import com.renvovel.student.modules.archive.presenter.DelCommentPresenterImpl;
import com.renvovel.student.modules.archive.presenter.GetGrowUpDetailPresenterImpl;
import com.renvovel.student.modules.archive.presenter.SupportArchivesPresenterImpl;
import com.renvovel.student.modules.archive.vo.AddCommentRequest;
import com.renvovel.student.modules.archive.vo.AddCommentResponse;
import com.renvovel.student.modules.archive.vo.DelCommentRequest;
import com.renvovel.student.modules.archive.vo.DelCommentResponse;
import com.renvovel.student.modules.archive.vo.GetGrowUpDetailRequest;
import com.renvovel.student.modules.archive.vo.GrowUpDetailResponse;
import com.renvovel.student.modules.archive.vo.SupportArchivesRequest;
import com.renvovel.student.modules.archive.vo.SupportArchivesResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 成长档案内容
 */

public class GrowUpDetailActivity extends StudentBaseActivity implements GetGrowUpDetailView ,SupportArchivesView, AddCommentView, DelCommentView {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.scoll_grow_up)
    ScrollView scoll_grow_up;
    @Bind(R.id.img_grow_up_type)
    TextView img_grow_up_type;
    @Bind(R.id.tv_grow_up_sender)
    TextView tv_grow_up_sender;
    @Bind(R.id.tv_grow_up_tag)
    TextView tv_grow_up_tag;
    @Bind(R.id.tv_grow_up_content)
    TextView tv_grow_up_content;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.ll_like)
    LinearLayout ll_like;
    @Bind(R.id.image_support)
    ImageView image_support;
    @Bind(R.id.tv_good)
    TextView tv_good;
    @Bind(R.id.ll_comment_num)
    LinearLayout ll_comment_num;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    @Bind(R.id.multiImageView)
    MultiImageView multiImageView;
    @Bind(R.id.image_jiantou)
    ImageView image_jiantou;
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;
    @Bind(R.id.likeImageView)
    LikesView likeImageView;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.commentImageView)
    CommentsView commentImageView;
    @Bind(R.id.et_content)
    ChatEditText et_content;
    @Bind(R.id.ib_send)
    ImageView ib_send;
    @Bind(R.id.ll_input)
    LinearLayout ll_input;
    @Bind(R.id.fl_video)
    FrameLayout fl_video;
    @Bind(R.id.image_video)
    ImageView image_video;
    @Bind(R.id.iv_unapprove)
    ImageView iv_unapprove;
    /**
     * hideInput comes from the intent; when it is true the input bar is gone and initEvent
     * registers only the scroll listener. inputMethodIsShowed is restored from preferences in
     * initData and set to true in showSoftInput.
     */
    private boolean hideInput,inputMethodIsShowed;
    private InputMethodManager inputMethodManager;
    /**
     * The first constant is used as the preferences file name and the second as the boolean key
     * inside that file.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    private SharedPreferences sp;
    private GetGrowUpDetailPresenterImpl mPresenter;
    private GetGrowUpDetailRequest mRequest;
    private ZoneBean mZoneBean;
    private List<String> mImageList;
    private List<ZoneSupportBean> mSupportList;
    private SupportArchivesPresenterImpl supportArchivesPresenter;
    private SupportArchivesRequest supportRequest;
    private List<CommentsBean> mCommentList;
    private AddCommentRequest addCommentRequest;
    private AddCommentPresenterImpl addCommentPresenter;
    private DelCommentRequest delCommentRequest;
    private DelCommentPresenterImpl delCommentPresenter;
    /**
     * The record id from the intent, sent with the detail, like and add-comment requests and
     * stored on each bean created locally.
     */
    private int evaluation_id;
    /**
     * 2 means a comment on the record and 3 means a reply to replayComment. It is sent as the
     * request type, copied onto the new bean, and reset to 2 by clearInput.
     */
    int send_type = 2;
    private DbUtils imDb;
    private CommentsBean replayComment;
    private String delCommentId;
    /**
     * Passed as the first argument of every RefreshCommentEvent and RefreshSupportEvent this
     * activity sends.
     */
    private int type = 4;
    /**
     * Both branches scroll so that the screen y in msg.obj ends up a fixed gap above the top of
     * ll_input. The gap is 17 dp for Scroll_List and 25 dp for Scroll_List_By_Commit.
     */
    Handler viewHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Scroll_List) {
                int mListPosition = (int) msg.obj;
                int[] li = new int[2];
                ll_input.getLocationOnScreen(li);
                // Example: the input bar top is at 1200 px, the row is at 600 px and the gap
                // converts to 51 px. The difference is 549, so the scroll is -549 and moves the
                // content down until the row sits at 1149.
                scoll_grow_up.smoothScrollBy(0, -(li[1] - mListPosition - DisplayUtil.dp2px(GrowUpDetailActivity.this, 17)));
            } else if (msg.what == Scroll_List_By_Commit) {
                int mListPosition = (int) msg.obj;
                int[] li = new int[2];
                ll_input.getLocationOnScreen(li);
                scoll_grow_up.smoothScrollBy(0, -(li[1] - mListPosition - DisplayUtil.dp2px(GrowUpDetailActivity.this, 25)));
            }
        }
    };
    /**
     * The handler reads these fields only when a message arrives, so initializing them after
     * viewHandle still gives the intended values.
     */
    private int Scroll_List = 1;
    private int Scroll_List_By_Commit = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initEvent() {
        // Returns false so that the ScrollView still handles the move and scrolls; the listener
        // only adds the keyboard dismissal.
        scoll_grow_up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        //处理滚动时隐藏软键盘逻辑
                        hideInputLayout();
                        break;
                }
                return false;
            }
        });
        if(!hideInput){
            ll_comment_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //评论
                    send_type = 2;
                    // The screen y of the comment-count row becomes the target that commentClick
                    // scrolls to just above the input bar.
                    int[] li = new int[2];
                    ll_comment_num.getLocationOnScreen(li);
                    commentClick(li[1]);
                    et_content.setText("");
                    et_content.setHint("回复：");
                }
            });

            ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing to like until the record has loaded.
                    if(mZoneBean == null) return;
                    showProgress(getString(R.string.wait_moment));
                    supportRequest.evaluation_id = evaluation_id;
                    // State 2 withdraws an existing like and state 1 adds one.
                    // supportArchivesCallBack then flips is_support locally to match.
                    supportRequest.state = mZoneBean.getIs_support() == 1 ? 2 : 1;
                    supportArchivesPresenter.getStudentArchivesScore(supportRequest);
                }
            });

            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(mImageList != null && mImageList.size() > 0){
                        gotoPop(mImageList,position);
                    }
                }
            });

            commentImageView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                @Override
                public void onItemClick(int position, CommentsBean bean, TextView commentNum) {
                    // Replies are offered only on other users' comments, so tapping your own
                    // comment does nothing. replayComment is kept for the send and the add
                    // callbacks.
                    if(!bean.getM_student_id().equals(getLoginInfo().uid)) {
                        send_type = 3;
                        int[] li = new int[2];
                        commentNum.getLocationOnScreen(li);
                        replayComment = bean;
                        commentClick(li[1]);
                        et_content.setText("");
                        et_content.setHint("回复" + bean.getUser_name() + "：");
                    }
                }

                @Override
                public void onItemDelClick(CommentsBean bean) {
                    hideInputLayout();
                    // Kept because delCommentCallBack finds the entry to remove by this id, not by
                    // the bean.
                    delCommentId = bean.getId();
                    showProgress(getString(R.string.wait_moment));
                    delCommentRequest.comment_id = StringUtils.parseInt(bean.getId());
                    delCommentRequest.evaluation_id = StringUtils.parseInt(bean.getEvaluation_id());
                    delCommentPresenter.delComment(delCommentRequest);
                }

                @Override
                public void onNameClick(CommentsBean bean, int position) {

                }
            });

            // Returns true for every touch, so the image never gets normal click handling. Sending
            // happens on ACTION_DOWN, with no progress dialog, and empty text only raises a toast.
            ib_send.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 触摸事件
                    // Nothing is sent until the record has loaded.
                    if(event.getAction() == MotionEvent.ACTION_DOWN && mZoneBean != null) {
                        String content = et_content.getText().toString();
                        if(StringUtils.isEmpty(content)){
                            CustomErrorToast.getToast(GrowUpDetailActivity.this,"请输入内容").show();
                        }else{
                            addCommentRequest.content = content;
                            addCommentRequest.evaluation_id = evaluation_id;
                            addCommentRequest.type = send_type;
                            if(send_type == 3){
                                // to_id is filled only for replies; replayComment was set by the
                                // comment click that switched send_type to 3.
                                addCommentRequest.to_id = StringUtils.parseInt(replayComment.getId());
                            }
                            addCommentPresenter.addComment(addCommentRequest);
                        }
                    }

                    return true;
                }
            });
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_grow_up_detail);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetGrowUpDetailRequest();
        mPresenter = new GetGrowUpDetailPresenterImpl(this);
        supportArchivesPresenter = new SupportArchivesPresenterImpl(this);
        supportRequest = new SupportArchivesRequest();
        addCommentPresenter = new AddCommentPresenterImpl(this);
        addCommentRequest = new AddCommentRequest();
        delCommentPresenter = new DelCommentPresenterImpl(this);
        delCommentRequest = new DelCommentRequest();
    }

    @Subscribe//键盘消失事件
    public void subscribeHideInputEvent(HideInputEvent event) {
        hideInputLayout();
    }

    /**
     * Dismisses the keyboard and resets the text, hint and send_type, so the next send is a plain
     * comment again.
     */
    private void hideInputLayout(){
        hideSoftInput();
        clearInput();
    }
    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
        // The intent must carry a Bundle extra named "bundle"; without it, bundle is null and the
        // getInt call throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        evaluation_id = bundle.getInt("id");
        hideInput = bundle.getBoolean("hideInput",false);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The preferences file is named by the height constant but holds only the show flag read
        // on the next line.
        sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
        showProgress(getString(R.string.waiting_moment));
        mRequest.evaluation_id = evaluation_id;
        // Uses mRequest created in initPresenter. The answer arrives in getGrowUpDetailCallBack,
        // or in getGrowUpDetailCallBackError, and each of them hides this progress dialog.
        mPresenter.getGorwUpDetail(mRequest);
    }

    @Override
    protected void initView() {
        super.initView();
        if(hideInput){
            ll_input.setVisibility(View.GONE);
        }else{
            et_content.setHint("说点什么吧");
            // The layout listener is registered only when the input bar is shown; with hideInput
            // it stays gone and needs no repositioning.
            resetInputLocation();
        }
    }

    private void commentClick(int mListPosition){
        showSoftInput();
        Message message = new Message();
        message.what = Scroll_List_By_Commit;
        message.obj = mListPosition;
        // The position is read 300 ms after the keyboard is requested. This gives the posted
        // showSoftInput call and the margin change from resetInputLocation time to move ll_input
        // first.
        viewHandle.sendMessageDelayed(message, 300);
    }

    /**
     * The last negative keyboard height that was measured; the margin computed while the keyboard
     * is open is offset by it.
     */
    int lastHeigh = 0;
    //根据软键盘的高度调整输入栏位置
    private void resetInputLocation() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = DisplayUtil.getHeightInPx(GrowUpDetailActivity.this);
                        // The part of the screen below the visible window frame. It is negative
                        // when the frame's bottom is lower than the height that DisplayUtil
                        // reports.
                        int keyBoardHeight = screenHeight - r.bottom;
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_input.getLayoutParams();
                        int oldBottomMargin = params.bottomMargin;
                        //当键盘消失时，软键盘高度为负
                        if(keyBoardHeight < 0){
                            // Example: a reading of -48 while the keyboard is closed is stored
                            // here. A later reading of 800 then gives a bottom margin of 800 -
                            // (-48) = 848.
                            lastHeigh = keyBoardHeight;
                            //关闭键盘，设置margin 0 0
                            params.setMargins(0,0,0,0);
                        }else{
                            //弹出键盘时，底部margin为键盘高度减去上次记录的负高度
                            params.setMargins(0,0,0,keyBoardHeight-lastHeigh);
                        }
                        // requestLayout triggers another global layout pass. Calling it only when
                        // the margin changed stops the listener from re-requesting layout on every
                        // pass.
                        if (params.bottomMargin != oldBottomMargin) ll_input.requestLayout();
                    }
                });
    }
    //显示键盘及记录键盘状态
    private void showSoftInput() {
        // Focus comes first so the keyboard targets et_content. The show call is posted to the
        // view's queue, and the flag is saved both in the field and in preferences.
        et_content.requestFocus();
        et_content.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();
            }
        });
    }
    //隐藏键盘
    private void hideSoftInput(){
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }


    @Override
    public void getGrowUpDetailCallBack(GrowUpDetailResponse response) {
        // Progress is always hidden. Only code 0 fills the page; any other code leaves it
        // unchanged and shows the server's message.
        hideProgress();
        if(response.code == 0){
            mZoneBean = response.data;
            tv_grow_up_sender.setText(response.data.getUser_name());
            // Builds the tag from type and sub_type. For example, type "2" with sub_type "1" gives
            // "艺术特长-音乐". Any other value adds nothing, and the type badge keeps its layout
            // defaults.
            StringBuffer sb = new StringBuffer();
            if(!StringUtils.isEmpty(response.data.getType())){
                if(response.data.getType().equals("1")){
                    sb.append("艺术欣赏-");
                }else if(response.data.getType().equals("2")){
                    sb.append("艺术特长-");
                }
            }
            if(!StringUtils.isEmpty(response.data.getSub_type())){
                if(response.data.getSub_type().equals("1")){
                    img_grow_up_type.setText("音乐");
                    img_grow_up_type.setBackgroundResource(R.drawable.test_round_music_blue);
                    sb.append("音乐");
                }else if(response.data.getSub_type().equals("2")){
                    img_grow_up_type.setText("美术");
                    img_grow_up_type.setBackgroundResource(R.drawable.test_round_art_orange);
                    sb.append("美术");
                }
            }
            tv_grow_up_tag.setText(sb.toString());
            if(StringUtils.isEmpty(response.data.getContents())){
                tv_grow_up_content.setVisibility(View.GONE);
            }else{
                tv_grow_up_content.setVisibility(View.VISIBLE);
                tv_grow_up_content.setText(response.data.getContents());
            }
            if(!StringUtils.isEmpty(response.data.getCreate_time())){
                // create_time is taken as seconds and multiplied by 1000 to get milliseconds for
                // parseDateTime6.
                tv_time.setText(CommonUtils.parseDateTime6(StringUtils.parseLong(response.data.getCreate_time())*1000));
            }

            fl_video.setVisibility(View.GONE);
            // The video branch runs only when the video path ends in ".mp4" in any letter case.
            // Otherwise the entry is shown as images, or as neither.
            if(!StringUtils.isEmpty(response.data.getVideo()) && response.data.getVideo().toLowerCase().endsWith(".mp4")){
                fl_video.setVisibility(View.VISIBLE);
                String[] listString = response.data.getImg().split(",");
                List<String> mLlist = new ArrayList<>();
                for (String value : listString) {
                    mLlist.add(value);
                }
                // The thumbnail is the first comma-separated entry of img with "_400x800.jpg"
                // appended. For example, "a,b" loads "a_400x800.jpg".
                Glide.with(this)
                        .load(mLlist.get(0) + "_400x800.jpg")
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_loading_new)
                        .error(R.mipmap.image_load_failure_new)
                        .into(image_video);
                // State "3" shows the unapproved marker and disables the thumbnail, so the click
                // listener below cannot open the player.
                if(mZoneBean.getState().equals("3")){
                    iv_unapprove.setVisibility(View.VISIBLE);
                    image_video.setEnabled(false);
                }else {
                    iv_unapprove.setVisibility(View.GONE);
                    image_video.setEnabled(true);
                }
                image_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent video_intent = new Intent(GrowUpDetailActivity.this,VideoActivity.class);
                        video_intent.putExtra("image_url",mZoneBean.getImg());
                        video_intent.putExtra("video_url",mZoneBean.getVideo());
                        startActivity(video_intent);
                    }
                });
            }else if(!StringUtils.isEmpty(response.data.getImg())){
                // The image list is kept in mImageList so multiImageView taps can open the preview
                // at the tapped position.
                String[] listString = response.data.getImg().split(",");
                List<String> mLlist = new ArrayList<>();
                for (String value : listString) {
                    mLlist.add(value);
                }
                mImageList = mLlist;
                List<String> indexList = null;
                // indexList stays null when unapprove_index is empty; otherwise it holds the
                // comma-separated entries as strings.
                if(!StringUtils.isEmpty(response.data.getUnapprove_index())){
                    String[] indexString = response.data.getUnapprove_index().split(",");
                    indexList = new ArrayList<>();
                    for (String value : indexString) {
                        indexList.add(value);
                    }
                }
                multiImageView.setList(mLlist,indexList);
                multiImageView.setVisibility(View.VISIBLE);
            }

            // Hides the whole like/comment block first; the support and comment steps below show
            // only the parts that have data.
            ll_comment.setVisibility(View.GONE);
            image_jiantou.setVisibility(View.GONE);
            likeImageView.setVisibility(View.GONE);
            commentImageView.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);

            // The divider appears only when there is at least one like and at least one comment,
            // the same rule that showOrHideLayout applies later.
            if(response.data.getComment() != null && response.data.getComment().size() > 0 && response.data.getSupport() != null && response.data.getSupport().size() > 0){
                line1.setVisibility(View.VISIBLE);
            }else{
                line1.setVisibility(View.GONE);
            }

            if(mZoneBean.getIs_support() == 0){
                image_support.setBackgroundResource(R.mipmap.image_un_like);
            }else {
                image_support.setBackgroundResource(R.mipmap.image_is_like);
            }
            tv_good.setText("");
            if(response.data.getSupport() != null && response.data.getSupport().size() > 0){
                mSupportList = response.data.getSupport();
                ll_comment.setVisibility(View.VISIBLE);
                image_jiantou.setVisibility(View.VISIBLE);
                likeImageView.setVisibility(View.VISIBLE);
                likeImageView.setList(mSupportList);
                tv_good.setText(""+mSupportList.size());
            }else{
                // An empty list instead of null lets supportArchivesCallBack add the first like
                // without a null check.
                mSupportList = new ArrayList<>();
            }
            likeImageView.setListener(new LikesView.onItemClickListener() {
                @Override
                public void onItemClick(int position, ZoneSupportBean bean) {

                }
            });
            likeImageView.notifyDataSetChanged();

            tv_comment.setText("");
            if(response.data.getComment() != null && response.data.getComment().size() > 0){
                mCommentList = response.data.getComment();
                ll_comment.setVisibility(View.VISIBLE);
                image_jiantou.setVisibility(View.VISIBLE);
                commentImageView.setVisibility(View.VISIBLE);
                commentImageView.setList(mCommentList);
                tv_comment.setText(""+mCommentList.size());
            }else{
                // Likewise, an empty list lets addCommentCallBack append the first comment.
                mCommentList = new ArrayList<>();
            }
            commentImageView.notifyDataSetChanged();
        }else{
            showErrorToast(response.msg);
        }
    }

    private void gotoPop(List<String> list,int position){
        Intent intent = new Intent(this, ExamPreviewPopActivity.class);
        Bundle bundle = new Bundle();
        // putStringArrayList requires an ArrayList, so the list is copied into one for the preview
        // activity.
        bundle.putStringArrayList("sheetList", new ArrayList<>(list));
        bundle.putInt("position", position);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void getGrowUpDetailCallBackError() {
        hideProgress();
    }

    @Override
    public void delCommentCallBack(DelCommentResponse response) {
        hideProgress();
        if (response != null) {
            if (response.code == 0) {
                // Finds the deleted comment by delCommentId, then removes it from the list and the
                // database and posts a removal event. Breaking right after the remove keeps the
                // for-each iterator from detecting the change and throwing
                // ConcurrentModificationException.
                for(CommentsBean bean : mCommentList){
                    if(bean.getId().equals(delCommentId)){
                        mCommentList.remove(bean);
                        ZoneDbUtil.delCommentBean(bean,imDb);
                        sendEvent(new RefreshCommentEvent(type,2,mZoneBean.getId(),bean));
                        break;
                    }
                }
                commentImageView.setList(mCommentList);
                commentImageView.notifyDataSetChanged();
                // The count text is blank rather than "0" when no comments remain.
                tv_comment.setText((mCommentList != null && mCommentList.size()>0) ? ("" + mCommentList.size()) : "");
                showOrHideLayout();
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void delCommentCallBackError() {
        hideProgress();
    }

    @Override
    public void addCommentCallBack(AddCommentResponse response) {
        if (response != null) {
            if (response.code == 0) {
                // The bean reads the text from et_content and the current send_type. This must
                // happen before hideInputLayout and clearInput wipe the text and reset send_type
                // to 2, or the stored comment would be empty and typed as a plain comment.
                CommentsBean bean = new CommentsBean();
                bean.setId(""+response.getData().getId());
                bean.setEvaluation_id(String.valueOf(evaluation_id));
                bean.setM_student_id(""+mLoginInfo.uid);
                bean.setContext(et_content.getText().toString());
                bean.setType(""+send_type);
                bean.setUser_name(mLoginInfo.name);
                if(send_type == 3){
                    bean.setTo_user_name(replayComment.getUser_name());
                    bean.setTo_id(replayComment.getId());
                    bean.setTo_m_student_id(replayComment.getM_student_id());
                }
                // The server's new id, the user's uid and name, and any reply target are kept
                // locally, so the list updates without fetching the detail again.
                mCommentList.add(bean);
                hideInputLayout();
                commentImageView.setList(mCommentList);
                commentImageView.notifyDataSetChanged();
                tv_comment.setText((mCommentList != null && mCommentList.size()>0) ? ("" + mCommentList.size()) : "");
                showOrHideLayout();
                clearInput();
                ZoneDbUtil.addCommentBean(bean,imDb);
                sendEvent(new RefreshCommentEvent(type,1,mZoneBean.getId(),bean));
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
                // A nonzero is_support means the user had liked the entry, so the like is removed.
                // The user's entry is found by uid and the loop breaks right after the remove to
                // keep the iterator valid.
                if(mZoneBean.getIs_support() != 0){
                    mZoneBean.setIs_support(0);
                    for(ZoneSupportBean bean : mSupportList){
                        if(bean.getM_student_id().equals(mLoginInfo.uid)){
                            mSupportList.remove(bean);
                            ZoneDbUtil.delSupportBean(mZoneBean,bean,imDb,StringUtils.parseInt(mLoginInfo.uid));
                            sendEvent(new RefreshSupportEvent(type,2,mZoneBean.getId(),bean));
                            break;
                        }
                    }
                }else{
                    // Otherwise a new like is built with the server's id and the current time in
                    // seconds, added to the list, stored in the database and announced.
                    mZoneBean.setIs_support(1);
                    ZoneSupportBean bean = new ZoneSupportBean();
                    bean.setM_student_id(""+mLoginInfo.uid);
                    bean.setUser_name(mLoginInfo.name);
                    bean.setCreate_time(""+System.currentTimeMillis()/1000);
                    bean.setEvaluation_id(String.valueOf(evaluation_id));
                    bean.setId(""+response.getData().getId());
                    mSupportList.add(bean);
                    likeImageView.setList(mSupportList);
                    ZoneDbUtil.addSupportBean(mZoneBean,bean,imDb,StringUtils.parseInt(mLoginInfo.uid));
                    sendEvent(new RefreshSupportEvent(type,1,mZoneBean.getId(),bean));
                }
                if(mZoneBean.getIs_support() == 0){
                    image_support.setBackgroundResource(R.mipmap.image_un_like);
                }else {
                    image_support.setBackgroundResource(R.mipmap.image_is_like);
                }
                // The count text is blank when no likes remain; showOrHideLayout then hides the
                // list, and the arrow and block too if there are no comments either.
                tv_good.setText((mSupportList != null && mSupportList.size()>0) ? ("" + mSupportList.size()) : "");
                likeImageView.notifyDataSetChanged();
                showOrHideLayout();
            } else {
                showErrorToast(response.msg);
            }
        }
    }

    @Override
    public void supportArchivesCallBackError() {
        hideProgress();
    }

    /**
     * Restores the default hint and send_type 2, so a cancelled reply cannot carry over into the
     * next send.
     */
    private void clearInput(){
        et_content.setText("");
        et_content.setHint("说点什么吧");
        send_type = 2;
    }

    /**
     * The block and arrow show if either list has entries. Each list view shows only for its own
     * non-empty list, and the divider shows only when both lists have entries; null lists count as
     * empty.
     */
    private void showOrHideLayout(){
        if((mSupportList != null && mSupportList.size() > 0) || (mCommentList != null && mCommentList.size()>0)){
            ll_comment.setVisibility(View.VISIBLE);
            image_jiantou.setVisibility(View.VISIBLE);
        }else{
            ll_comment.setVisibility(View.GONE);
            image_jiantou.setVisibility(View.GONE);
        }

        if(mSupportList != null && mSupportList.size() > 0){
            likeImageView.setVisibility(View.VISIBLE);
        }else{
            likeImageView.setVisibility(View.GONE);
        }

        if(mCommentList != null && mCommentList.size()>0){
            commentImageView.setVisibility(View.VISIBLE);
        }else{
            commentImageView.setVisibility(View.GONE);
        }

        if((mSupportList != null && mSupportList.size() > 0) && (mCommentList != null && mCommentList.size()>0)){
            line1.setVisibility(View.VISIBLE);
        }else{
            line1.setVisibility(View.GONE);
        }

    }
}

/*
 * Shows the piano-master game leaderboard: the signed-in student's head, name, school and rank
 * above a two-column grid of ranked players. initPresenter creates the request and presenter.
 * initData then fills the request's piano_id from the launching intent and asks the presenter for
 * the bill, which answers through getPanioMasterGameBillCallback or getPanioMasterGameBillError.
 * The share button renders an off-screen card into a PNG on a worker thread and hands the file to
 * the share flow via handler. Tapping a grid item opens either a profile page or a friend-settings
 * page, depending on the local IM database.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;
import com.renvovel.student.modules.im.widget.FriendSettingActivity;
import com.renvovel.student.modules.pk.adapter.PanioMasterBillAdapter;
import com.renvovel.student.modules.pk.bean.PanioMasterBillBean;
import com.renvovel.student.modules.pk.presenter.PanioMasterGameBillPresenterImpl;
import com.renvovel.student.modules.pk.view.PanioMasterBillView;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterGameBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMasterGameBillResponse;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;
import com.yongchun.library.utils.GridSpacingItemDecoration;

import java.io.IOException;

/**
 * 描述 :大钢琴师的排行榜页面
 */

public class PanioMasterBillActivity extends StudentBaseActivity implements PanioMasterBillView, PanioMasterBillAdapter.OnItemBillClickListener {

    /**
     * Numeric form of the logged-in user's id. Combined with a friend id it forms the IM database
     * key; for example, uid 12 and fid "34" give "12_34".
     */
    private int uid;
    @Bind(R.id.img_paino_master_bill_back)
    View billBack;
    @Bind(R.id.tv_panio_master_bill_name)
    TextView tv_panio_master_bill_name;
    @Bind(R.id.img_paino_master_bill_share)
    View billShare;
    @Bind(R.id.image_panio_master_bill_myhead)
    SimpleDraweeView myHead;
    @Bind(R.id.tv_panio_master_bill_myname)
    TextView myName;
    @Bind(R.id.tv_panio_master_bill_myschool)
    TextView mySchool;
    @Bind(R.id.tv_panio_master_bill_myrank)
    TextView myRank;
    @Bind(R.id.recyclerView_panio_master_bill)
    RecyclerView billRecyclerView;
    @Bind(R.id.lin_panio_master_bill)
    LinearLayout parent;

    private PanioMasterGameBillPresenterImpl mPresenter;
    private GetPanioMasterGameBillRequest mRequest;
    /**
     * Rank and score of the current user, set only when the server reports a rank other than "0".
     * The rank feeds the share picture and the score feeds the friend-share message.
     */
    private String mRankNumString;
    private String mScoreString;
    private String mPanioName;
    /**
     * Path of the PNG being generated. It is written on the main thread before the worker starts,
     * then read by generateShareBitmap and by the handler.
     */
    private String fileName;
    private DbUtils imDB;
    private PanioMasterBillAdapter mAdapter;
    private int bitMapOk = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so the window is
        // configured before super.onCreate: no title, fullscreen, black background and navigation
        // hidden in immersive mode.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(
                Color.parseColor("#000000")));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        window.setAttributes(layoutParams);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar flags are reapplied on each resume. The parent layout is shown here and made
        // invisible in onStop.
        hideSystemBar();
        parent.setVisibility(View.VISIBLE);
    }

    private void hideSystemBar() {
        // IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and then hide again on their
        // own. LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION keep the layout from resizing when they
        // do.
        parent.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        parent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        // Integer.valueOf throws NumberFormatException if the stored uid is not numeric.
        uid = Integer.valueOf(mLoginInfo.uid);
        // The launcher must pass a Bundle under "bundle" holding "panioName" and a numeric
        // "panioId" string; a missing bundle or a non-numeric id throws here. mRequest is used
        // below, so initPresenter has to have run first.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mPanioName = bundle.getString("panioName");
        showProgress(false, getResources().getString(R.string.waiting_moment));
        mRequest.piano_id = Integer.parseInt(bundle.getString("panioId"));
        mPresenter.getPanioMasterGameBill(mRequest);
    }

    @Override
    protected void initView() {
        super.initView();
        ImageLoaderUtils.displayBySex(this,myHead,mLoginInfo.head_img,mLoginInfo.sex);
        myName.setText("姓名：" + mLoginInfo.name);
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            mySchool.setText("学校：" + "未绑定");
        } else {
            mySchool.setText("学校：" + mLoginInfo.school_name);
        }
        // mPanioName is assigned in initData, so the title shows it only if that method has
        // already run.
        tv_panio_master_bill_name.setText(mPanioName);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PanioMasterBillActivity.this, 2);
        billRecyclerView.setLayoutManager(gridLayoutManager);
        // The 1 dp spacing is converted to pixels across 2 columns, matching the GridLayoutManager
        // span count; changing one without the other misaligns the gaps.
        billRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtil
                .dp2px(PanioMasterBillActivity.this, 1), true));//grid间距
    }

    @OnClick({R.id.img_paino_master_bill_back, R.id.img_paino_master_bill_share})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_paino_master_bill_back:
                finish();
                break;
            case R.id.img_paino_master_bill_share:
                // Share path: show progress, wait 100 ms on the main thread, then choose a
                // timestamped file name. For example, a clock of 123456 ms gives STORAGEPATH +
                // "123456.png". The bitmap is then built and saved on a new thread.
                showProgress("正在生成图片，请稍后...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_panio_master_bill);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetPanioMasterGameBillRequest();
        mPresenter = new PanioMasterGameBillPresenterImpl(this);
    }

    @Override
    public void getPanioMasterGameBillCallback(GetPanioMasterGameBillResponse response) {
        // Any non-zero code leaves the screen unchanged. A ranking of "0" means the user has no
        // place, so the rank text says so and the share button is hidden; the share flow therefore
        // only runs once a rank and score are set.
        if (response.code != 0) {
            return;
        } else {
            if (response.data.my_ranking.ranking.equals("0")) {
                myRank.setText("未上榜");
                billShare.setVisibility(View.GONE);
            } else {
                mRankNumString = response.data.my_ranking.ranking;
                mScoreString = response.data.my_ranking.score;
                myRank.setText("第" + mRankNumString + "名");
            }
            // The adapter is built only for a non-empty list, and it receives the user's uid and
            // this activity as click listener. System bars are hidden again after the response, as
            // in the error callback.
            if (response.data.ranking_list != null && response.data.ranking_list.size() > 0) {
                mAdapter = new PanioMasterBillAdapter(response.data.ranking_list, mLoginInfo.uid);
                mAdapter.setClickListener(this);
                billRecyclerView.setAdapter(mAdapter);
                hideSystemBar();
            }
        }
    }

    @Override
    public void getPanioMasterGameBillError() {
        hideSystemBar();
    }

    private void generateShareBitmap() {
        // The card is inflated with no parent, so it exists only off screen. The two spans color
        // two character ranges of the title yellow; they are fixed offsets into this exact string,
        // so editing the text needs new offsets.
        View view = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
        SpannableString spannableString = new SpannableString("我在行知育评学生端中，大钢琴师中获得胜利，快来和我一起学习吧！！");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)),2,9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)),18,20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableString);
        ImageView image_game_bg = (ImageView)view.findViewById(R.id.image_game_bg);
        image_game_bg.setBackgroundResource(R.mipmap.image_paino_master_share_bg);
        TextView tv_my_rank = (TextView)view.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("当前排名：" + mRankNumString);

        view.setDrawingCacheEnabled(true);
        // The card is measured with EXACTLY specs of 640 x 360 dp converted to pixels, then laid
        // out at that size. The drawing cache therefore renders a fixed-size image regardless of
        // the screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(
                DisplayUtil.dp2px(PanioMasterBillActivity.this, 640),
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil
                                .dp2px(PanioMasterBillActivity.this,
                                        360),
                        View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view
                .getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap resultBitmap = view.getDrawingCache();
        try {
            // Quality 100 and handler are passed on. On IOException the progress dialog is hidden
            // through handler.post, because this method runs on the worker thread and the dialog
            // belongs to the main thread.
            ImageUtils.saveImageToSD(PanioMasterBillActivity.this, fileName,
                    resultBitmap,
                    100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // Below Lollipop the cache bitmap is recycled right after saving to free its memory
        // sooner.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            resultBitmap.recycle();
        }
    }

    /**
     * Created as a field, so it uses the looper of the thread that builds the activity. Any
     * message it receives hides the progress dialog and shares the file at fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PanioMasterBillActivity.this, fileName);
        }
    };

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event){
        Intent openCameraIntent = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msg = new MsgData();
        msg.datas.add(new GameShareData("大钢琴师", "", "我演奏了" + mScoreString + "分,快来挑战我吧!", "",""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msg);
        chatBean.uid = AppContext.getLoginUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        bundle.putInt("fromType", 1);
        openCameraIntent.putExtra("bundle", bundle);
        startActivity(openCameraIntent);
    }

    @Override
    public void setOnItemClickListener(PanioMasterBillBean.PanioMasterBill bean) {
        String fid = bean.getM_student_id();
        String fname = bean.getStudent_name();
        String schoolName = bean.getSchool_name();
        String f_head_url = bean.getHead_img();
        String gender = bean.getSex();
        Class<? extends StudentBaseActivity> activity = FriendInformationActivity.class;
        Bundle bundle = new Bundle();
        bundle.putString("fid", fid);
        bundle.putString("fname", fname);
        bundle.putString("schoolName", schoolName);
        bundle.putString("f_head_url", f_head_url);
        bundle.putString("gender", gender);

        // The friend is looked up by uid + "_" + fid. The user's own entry, no record, or state
        // "1" opens FriendInformationActivity; any other stored friend opens FriendSettingActivity
        // with comeFromType 1. A DbException ends the tap without navigating.
        FriendsBean friend = null;
        try {
            friend = imDB.findById(FriendsBean.class, uid + "_" + fid);
            if (("" + uid).equals(fid)) {
                activity = FriendInformationActivity.class;
            } else if (friend == null || "1".equals(friend.getState())) {
                activity = FriendInformationActivity.class;
            } else {
                activity = FriendSettingActivity.class;
                bundle.putInt("comeFromType", 1);
            }
        } catch (DbException e1) {
            e1.printStackTrace();
            return;
        }
        toActivity(activity, bundle);
    }
}

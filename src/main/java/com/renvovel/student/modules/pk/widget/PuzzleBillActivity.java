/*
 * Shows a puzzle game's leaderboard: the player's own name, rank and time on top, and the ranking
 * list below. All of it is read from the "bundle" extra of the launching intent. initData fills
 * the fields that initView reads, so it must run first. Tapping a row opens a profile or
 * friend-settings screen, chosen from the local IM database. Restart asks for confirmation through
 * a power dialog, deducts the cost, and relaunches the game. Share renders an offscreen layout to
 * a PNG on a worker thread, and handler returns control to the main thread to open the share
 * sheet.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.renvovel.student.common.views.DialogFragmentWithPowerConfirm;
import com.renvovel.student.event.GameHonorEvent;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;
import com.renvovel.student.modules.im.widget.FriendSettingActivity;
import com.renvovel.student.modules.pk.adapter.PuzzleBillAdapter;
import com.renvovel.student.modules.pk.bean.PuzzleBillBean;
import com.renvovel.student.modules.pk.presenter.PuzzleGameBillPresenterImpl;
import com.renvovel.student.modules.pk.view.PuzzleBillView;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameBillResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;
import java.util.List;

public class PuzzleBillActivity extends StudentBaseActivity implements PuzzleBillView,OnClickOkListener,OnClickCancleListener{

    @Bind(R.id.lin_puzzle_bill)
    LinearLayout puzzleBill;
    @Bind(R.id.image_back)
    ImageView back;
    @Bind(R.id.tv_puzzle_drawname)
    TextView drawName;
    @Bind(R.id.image_puzzle_bill_myhead)
    SimpleDraweeView head;
    @Bind(R.id.tv_puzzle_bill_myname)
    TextView name;
    @Bind(R.id.tv_puzzle_bill_myrank)
    TextView rank;
    @Bind(R.id.tv_puzzle_bill_mytime)
    TextView time;
    @Bind(R.id.listview_puzzle_bill)
    ListView billList;
    @Bind(R.id.tv_puzzle_game_restart)
    TextView restart;
    @Bind(R.id.tv_puzzle_game_share)
    TextView share;
    @Bind(R.id.tv_draw_detail)
    TextView detail;
    @Bind(R.id.rel_bill_restart_share)
    RelativeLayout restartAndShareLayout;
    @Bind(R.id.lin_bill_rank)
    LinearLayout rankContentLayout;
    
    /**
     * Created in initView from the intent's list, and replaced in getPuzzleGameBillCallback when
     * the server returns a non-empty list.
     */
    PuzzleBillAdapter mAdapter;
    private PuzzleGameBillPresenterImpl mPuzzleGameBillPresenter;
    private GetPuzzleGameBillRequest mRequest;
    private List<PuzzleBillBean.PuzzleBillInfo> mRankList;
    private PuzzleBillBean.userInfo mUserInfo;
    private String mGameId;
    private String mDrawName;
    private String mFrom;
    private String mPass;
    private String mImageUrl;
    private String mDesc;
    /**
     * mCount and mPosition are read only when "from" is "game"; otherwise they stay 0 and are
     * still forwarded on restart.
     */
    private int mCount;
    private int mPosition;
    /**
     * Kept as text from the app config, and parsed to int in onCLickOk when the cost is deducted.
     */
    private String powerNeed;
    /**
     * A new path is made on each share tap. It differs from mFileName, which comes from the intent
     * and is only passed on to the detail and game screens.
     */
    private String fileName;
    /**
     * Created once in setRestartDialogFragment and reused on later restart taps.
     */
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private String mFileName;
    /**
     * Fragment tag used when showing the restart dialog; OK and cancel receive it but ignore it.
     */
    public static final String RESTART = "RESTART";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
        billList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position supplies the player's id, name,
                // school, head image and sex. These are passed on under the keys the profile
                // screens read.
                PuzzleBillBean.PuzzleBillInfo item = (PuzzleBillBean.PuzzleBillInfo) mAdapter.getItem(position);
                String fristId = item.getM_student_id();
                String firstNick = item.getName();
                String firstSchoolName = item.getSchool_name();
                String firstHeadUrl = item.getHead_img();
                String sex = item.getSex();
                Bundle bundle = new Bundle();
                bundle.putString("fid", fristId);
                bundle.putString("fname", firstNick);
                bundle.putString("schoolName", firstSchoolName);
                bundle.putString("f_head_url", firstHeadUrl);
                bundle.putString("gender", sex);
                try {
                    // Friend records are keyed by own uid, "_" and friend id; for example, uid 42
                    // tapping id "7" looks up "42_7". A DbException is only printed, and no screen
                    // opens.
                    FriendsBean friendsBean = imDB.findById(FriendsBean.class, uid + "_" + fristId);
                        // Tapping your own row always opens the information screen. For another
                        // player, a stored record whose state is not "1" opens friend settings
                        // with comeFromType 1. A missing record or state "1" opens the information
                        // screen.
                        if (!("" + uid).equals(fristId)) {
                        if (friendsBean != null && !"1".equals(friendsBean.getState())) {
                            bundle.putInt("comeFromType", 1);
                            toActivity(FriendSettingActivity.class, bundle);
                        } else {
                            toActivity(FriendInformationActivity.class, bundle);
                        }
                    } else {
                        toActivity(FriendInformationActivity.class, bundle);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Hides the bars on every resume, since leaving and returning to the screen can bring them
        // back.
        super.onResume();
        //隐藏虚拟按键
        hideSystemBar();
    }

    @Override
    protected void initData() {
        super.initData();
        // uid is parsed from the login info, so a non-numeric uid throws NumberFormatException
        // here.
        imDB = DBUtil.initIM_DB(PuzzleBillActivity.this);
        uid = Integer.valueOf(mLoginInfo.uid);
        // The intent must carry "from" and "ispass", because the equals calls here and in initView
        // are made on those strings directly.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mGameId = bundle.getString("gameId");
        mDrawName = bundle.getString("name");
        mFrom = bundle.getString("from");
        mImageUrl = bundle.getString("image");
        mDesc = bundle.getString("desc");
        mPass = bundle.getString("ispass");
        mUserInfo = (PuzzleBillBean.userInfo) bundle.getSerializable("userInfo");
        mRankList = (List<PuzzleBillBean.PuzzleBillInfo>) bundle.getSerializable("rankInfo");
        mFileName = bundle.getString("fileName");
        if(mFrom.equals("game")){
            mCount = bundle.getInt("count");
            mPosition = bundle.getInt("position");
        }
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_puzzle.physical;
    }

    @Override
    protected void initView() {
        super.initView();
        // "2" hides the restart/share bar. The rank area then gets height 0 with weight 3, so it
        // grows into the freed space, with margins of 15, 15, 10 and 15 dp.
        if(mPass.equals("2")){
            restartAndShareLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3);
            params.leftMargin = DisplayUtil.dp2px(PuzzleBillActivity.this, 15);
            params.rightMargin = DisplayUtil.dp2px(PuzzleBillActivity.this, 15);
            params.topMargin = DisplayUtil.dp2px(PuzzleBillActivity.this, 10);
            params.bottomMargin = DisplayUtil.dp2px(PuzzleBillActivity.this, 15);
            rankContentLayout.setLayoutParams(params);
        } else if(mPass.equals("1") && mFrom.equals("detail")){
            restart.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            share.setLayoutParams(params);
        }
        name.setText("姓名: " + mLoginInfo.name);
        drawName.setText(mDrawName);
        ImageLoaderUtils.displayBySex(PuzzleBillActivity.this, head,mLoginInfo.head_img, mLoginInfo.sex);
        mAdapter = new PuzzleBillAdapter(mRankList, PuzzleBillActivity.this,mLoginInfo.uid);
        billList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // An empty cnt means the player has no rank. The time text is then left as inflated.
        if(StringUtils.isEmpty(mUserInfo.getCnt())){
            rank.setText("排行: 暂无名次");
        } else {
            time.setText(CommonUtils.timers2Hms(Long.valueOf(mUserInfo.getLess_time())));
            rank.setText("排行: 第" + mUserInfo.getCnt() + "名");
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_puzzle_bill);
    }

    @Override
    public void initPresenter() {
        mPuzzleGameBillPresenter = new PuzzleGameBillPresenterImpl(this);
    }

    @Override
    public void getPuzzleGameBillCallback(GetPuzzleGameBillResponse response) {
        // Only code 0 is handled. An empty or null list keeps the intent's list on screen, while
        // rank and time are always refreshed from student_info.
        if(response.code == 0){
            if(response.data.getList() != null && response.data.getList().size() > 0){
                mAdapter = new PuzzleBillAdapter(response.data.getList(), PuzzleBillActivity.this, mLoginInfo.uid);
                billList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
            time.setText(CommonUtils.timers2Hms(Long.valueOf(response.data.getStudent_info().getLess_time())));
            rank.setText("排行: 第" + response.data.getStudent_info().getCnt() + "名");
            // A non-empty honor_name posts a GameHonorEvent carrying the honor's name, icon and
            // sub id.
            if(!StringUtils.isEmpty(response.data.honor_name)){
                sendEvent(new GameHonorEvent(response.data.honor_name,response.data.honor_icon,
                        response.data.honor_sub_id));
            }
        }
    }

    @Override
    public void getPuzzleGameBillError() {

    }

    @OnClick({R.id.image_back,R.id.tv_puzzle_game_restart,R.id.tv_puzzle_game_share,R.id.tv_draw_detail})
    public void click(View view){
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_puzzle_game_restart:
                restart();
                break;
            case R.id.tv_puzzle_game_share:
                // The progress dialog stays up until handler runs or the save fails. The 100 ms
                // delay runs on the main thread, before the bitmap work starts on a new thread.
                showProgress("正在生成图片，请稍后...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A timestamp name gives each share image its own file under
                        // G.STORAGEPATH.
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                },100);
                break;
            case R.id.tv_draw_detail:
                // Forwards this screen's game data with "from" set to "detail".
                Bundle bundle = new Bundle();
                bundle.putString("name", mDrawName);
                bundle.putString("gameId", mGameId);
                bundle.putString("image", mImageUrl);
                bundle.putString("desc", mDesc);
                bundle.putString("from", "detail");
                bundle.putString("ispass", mPass);
                bundle.putString("fileName",mFileName);
                toActivity(PuzzleDrawDetailActivity.class, bundle);
                break;
        }
    }

    private void restart(){
        // The dialog's title includes the power cost, and its desc is the raw cost. Cancel and OK
        // labels are passed as null.
        setRestartDialogFragment("每关需消耗" + powerNeed + "个", powerNeed, null, null);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, RESTART);
    }

    private void setRestartDialogFragment(String title,String desc,String cancel,String ok ){
        // The dialog is built only when none exists, so the title and desc from the first call
        // persist. It is non-cancelable, so only its OK or cancel buttons close it, and both
        // report back to this activity.
        if(mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(title, desc);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }

    private int uid;
    private DbUtils imDB;
    //异步handler
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PuzzleBillActivity.this, fileName);
        }
    };

    /**
     * Runs on the worker thread started in click. It inflates the share layout without a parent
     * and fills the title and rank. It measures the view at exactly 640×360 dp converted to
     * pixels, then lays it out at that size. The view must be laid out before buildDrawingCache,
     * or the cache has no size.
     */
    private void generateShareBitmap(){
        View view = getLayoutInflater().inflate(R.layout.layout_share_pk_master,null);
        //部分控件 动态赋值
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        SpannableString spannableString = new SpannableString("我在云帆课堂学生端中，名画收藏家中获得胜利，快来和我一起学习吧！！");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        // Span ends are exclusive, so characters 2–8 and 19–20 of the fixed text are drawn yellow.
        spannableString.setSpan(span, 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span_2 = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        spannableString.setSpan(span_2, 19, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
        ImageView bgImage = (ImageView) view.findViewById(R.id.image_game_bg);
        bgImage.setBackgroundResource(R.mipmap.image_puzzle_share_bg);
        TextView rankTv = (TextView) view.findViewById(R.id.tv_my_rank);
        // Reads cnt directly, so a player without a rank shows whatever cnt holds.
        rankTv.setText("当前排名：" + mUserInfo.cnt);
        view.setDrawingCacheEnabled(true);
        int w = DisplayUtil.dp2px(PuzzleBillActivity.this, 640);
        int h = DisplayUtil.dp2px(PuzzleBillActivity.this, 360);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            ImageUtils.saveImageToSD(PuzzleBillActivity.this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // The failure path runs on the worker thread, so hideProgress is posted back to the
            // main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // The drawing-cache bitmap is recycled only below API 21.
        if(Build.VERSION.SDK_INT < 21){
            bitmap.recycle();
        }
    }

    /**
     * 分享给好友
     */
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event){
        //分享到朋友圈
        Intent intent = new Intent(this,ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        // StringUtils.parseLong is used here, while initView and the presenter callback use
        // Long.valueOf on the same kind of value.
        msgData.datas.add(new GameShareData("名画收藏家","","我耗时"+ CommonUtils.timers2Hms(StringUtils.parseLong(mUserInfo.getLess_time()))+"快来挑战我吧!","",""));
        ChatBean msg = new ChatBean();
        msg.content = MessageUtil.generateMessageContent(msgData);
        msg.uid = AppContext.getLoginUserId();
        msg.timeLog = System.currentTimeMillis();
        msg.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean",msg);
        bundle.putInt("fromType",1);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    //设置隐藏布局
    private void hideSystemBar(){
        // The sticky immersive flag lets a swipe show the bars briefly before they hide again. The
        // layout-stable and layout-hide-navigation flags keep the content from resizing when they
        // appear.
        puzzleBill.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    @Override
    public void onCLickOk(String tag) {
        // powerNeed must parse as an int, or this throws before anything launches. The power is
        // deducted first. The game then restarts with type "restart" and the forwarded count,
        // position and file name, and this screen finishes.
        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
        Bundle bundle = new Bundle();
        bundle.putInt("count",mCount);
        bundle.putInt("position",mPosition);
        bundle.putString("gameId",mGameId);
        bundle.putString("fileName",mFileName);
        bundle.putString("type","restart");
        bundle.putString("drawName",mDrawName);
        bundle.putString("image",mImageUrl);
        bundle.putString("desc",mDesc);
        toActivity(PuzzleGameActivity.class,bundle);
        finish();
    }

    @Override
    public void onClickCancle(String tag) {
        // Cancelling the dialog re-applies the immersive flags, since the dialog can bring the
        // system bars back.
        hideSystemBar();
    }

}

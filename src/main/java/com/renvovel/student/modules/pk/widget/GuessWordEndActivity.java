/*
 * Shows the result screen after a guess-word level. On start it uploads the level's sort, used
 * time and answer, and when the presenter calls back it fills in the analysis text and enables
 * sharing. From here the player can go back, share a rendered image, or go on to the next level.
 * Going on costs power, which a dialog confirms; the next level's options are then fetched and
 * GuessWordActivity opens. The exits post a FinishGuessWordEvent carrying sort, over_rate and
 * max_unlock on the bus.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogFragmentWithPowerConfirm;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.FinishGuessWordEvent;
import com.renvovel.student.event.GameHonorEvent;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.pk.presenter.GuessWordLevelImp;
import com.renvovel.student.modules.pk.presenter.GuessWordTreePresenterImpl;
import com.renvovel.student.modules.pk.presenter.IGuessWordTreePresenter;
import com.renvovel.student.modules.pk.presenter.UploadAnswerPresenterImp;
import com.renvovel.student.modules.pk.view.GuessWordView;
import com.renvovel.student.modules.pk.view.IPlayWordGameView;
import com.renvovel.student.modules.pk.view.UploadAnswerView;
import com.renvovel.student.modules.pk.vo.GetOptionRequest;
import com.renvovel.student.modules.pk.vo.GetOptionResponse;
import com.renvovel.student.modules.pk.vo.UploadAnswerRequest;
import com.renvovel.student.modules.pk.vo.request.PlayWordGameRequest;
import com.renvovel.student.modules.pk.vo.response.PlayWordGameResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;

/**
 * Acts as the callback target for the three presenters built in initPresenter and for both
 * dialogs; one onCLickOk/onClickCancle pair serves both dialogs, told apart by tag.
 */
public class GuessWordEndActivity extends StudentBaseActivity implements UploadAnswerView, OnClickOkListener, OnClickCancleListener, GuessWordView,IPlayWordGameView {

    @Bind(R.id.rl_guess_word)
    RelativeLayout rl_guess_word;

    private SpannableString spannableString;

    @Bind(R.id.image_back)
    ImageView image_back;

    @Bind(R.id.text_analysis)
    TextView text_analysis;

    @Bind(R.id.text_guan)
    TextView text_guan;

    @Bind(R.id.text_share)
    TextView text_share;

    @Bind(R.id.text_next)
    TextView text_next;

    /**
     * Set on the main thread just before the saving thread starts, and read again by handler when
     * the share opens.
     */
    private String fileName;

    /**
     * Power cost per level, as a string from the app config; it is shown in the power dialog and
     * parsed with Integer.parseInt when the next level starts, so it must hold a decimal integer.
     */
    private String powerNeed;

    private GetOptionRequest request;

    private GuessWordLevelImp guessWordLevelImp;

    /**
     * onCLickOk compares the dialog tag against these constants to decide what a confirmation
     * means.
     */
    public static final String UNLOCK="UNLOCK";

    public static final String USEPOWER="USEPOWER";

    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private DialogFragmentWithConfirm mLevelNeedUnlockDialog;
    private IGuessWordTreePresenter iGuessWordTreePresenter;
    /**
     * Set only by getAnswerParseCallBack; until that reply arrives it is null, and a
     * FinishGuessWordEvent posted earlier carries that null.
     */
    private String over_rate;

    /**
     * Level just played, highest level stored in preferences, and highest unlocked level; the next
     * button compares sort against the other two.
     */
    int sort;
    int max_sort;
    int max_unlock;

    UploadAnswerPresenterImp uploadAnswerPresenterImp;

    String used_time;
    /**
     * Sent as the answer of the upload request; nothing here changes it.
     */
    String answer = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Picks UI flags by API level: KitKat and later get immersive sticky mode, where the bars come
     * back only briefly after a swipe; older versions fall back to low profile, which only dims
     * them.
     */
    public void hideNavigationBar() {
        int uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }else{
            uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also goes through finishActivity, so the result event is posted on this exit too.
        finishActivity();
    }

    private void finishActivity(){
        BusProvider.getBusInstance().post(new FinishGuessWordEvent(sort, over_rate, max_unlock));
        finish();
    }

    @Override
    protected void initEvent() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        text_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the checks, so the level list gets the result even
                // when the player stays here on the last level.
                BusProvider.getBusInstance().post(new FinishGuessWordEvent(sort, over_rate, max_unlock));
                // max_sort is checked first: with sort 10, max_sort 10 and max_unlock 10, only the
                // last-level toast shows and the screen stays open.
                if(max_sort==sort){
                    showToast("已是最后一关，后续请期待");
                    return;
                }
                // When the next level is not unlocked yet (e.g. sort 5, max_unlock 5), the toast
                // gets 500 ms to show before the activity closes back to the list.
                if(max_unlock==sort){
                    showToast("返回关卡列表开启新区域");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                    return;
                }
                // Otherwise, e.g. sort 3, max_unlock 5, max_sort 10, entering level 4 needs the
                // power confirmation.
                showUsePowerDialog();
            }
        });
        text_share.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Progress shows first, and rendering waits 100 ms on the main thread before the
                // bitmap work moves to a new thread.
                showProgress("正在生成图片，请稍后...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A millisecond-timestamp name gives each share its own png under
                        // G.STORAGEPATH.
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);

            }
        });
    }

    private void showUsePowerDialog(){
        setPowerDialog("每关需消耗"+powerNeed+"个",powerNeed);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog,fragmentManager,USEPOWER);
    }

    /**
     * The dialog is built only once, so the title and cost from the first call stay for the life
     * of the activity; later calls change nothing.
     */
    private void setPowerDialog(final String title, String unlockCost){
        if(mUsePowerDialog==null){
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(title,unlockCost);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }

    private void showUnlockDialog(){
        setUseGoldDialogFragment("返回关卡列表开启新区域","确定","取消");
        DialogHelp.showSpecifiedFragmentDialog(mLevelNeedUnlockDialog, fragmentManager, UNLOCK);
    }

    /**
     * Title, buttons, listeners and tag are set only on first build, while the message is replaced
     * on each call.
     */
    private void setUseGoldDialogFragment(String spend,String ok,String cal){
        if(mLevelNeedUnlockDialog==null){
            mLevelNeedUnlockDialog = new DialogFragmentWithConfirm();
            mLevelNeedUnlockDialog.setOnClickCancleListener(this);
            mLevelNeedUnlockDialog.setOnClickOkListener(this);
            mLevelNeedUnlockDialog.setCancelable(false);
            mLevelNeedUnlockDialog.setTag(UNLOCK);
            mLevelNeedUnlockDialog.setTitle("提示");
            mLevelNeedUnlockDialog.setOk(ok);
            mLevelNeedUnlockDialog.setCancel(cal);
        }
        mLevelNeedUnlockDialog.setMessage(spend);
    }

    /**
     * Runs on the worker thread started by the share button: it inflates the share layout
     * off-screen, renders it to a bitmap and saves it as fileName.
     */
    private void generateShareBitmap() {
        //-----------生成截屏标题-------------------
        View v = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        SpannableString span = new SpannableString("我在示例学堂学生端中，看图填字中获得胜利，快来和我一起学习吧！！");
        // Span indices count characters of the literal: 2 to 9 colours characters 2 through 8, and
        // 18 to 20 colours 18 and 19, so editing the sentence shifts the highlighted parts.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 18, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(span);
        //-----------加载截屏内容-------------------
        ImageView iv_game_bg = (ImageView) v.findViewById(R.id.image_game_bg);
        iv_game_bg.setBackgroundResource(R.mipmap.image_gauss_share_bg);
        TextView tv_my_rank = (TextView) v.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("当前关卡：" + sort);
        //-----------设置测量规格大小并显示-------------------
        v.setDrawingCacheEnabled(true);

        // The view is never attached to a window, so it must be measured with exact specs (640 by
        // 360 dp, converted to pixels) and laid out by hand before its drawing cache holds
        // anything.
        v.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 640), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        try {
            // handler is passed in; any message it receives hides progress and opens the share.
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100,handler);
        } catch (IOException e) {
            e.printStackTrace();
            // The progress indicator is hidden through handler.post because this code runs on the
            // worker thread; no share follows a failed save.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
    }

    /**
     * Created on the main thread during field initialization, so its messages run there; any
     * message, whatever its content, hides progress and shares the image at fileName.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(GuessWordEndActivity.this, fileName);

        }
    };

    @Override
    protected void initData() {
        super.initData();

        // Reads a nested config chain; each link must be non-null at this point.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_tianzi.physical;

        // The intent must carry a "bundle" extra; missing int keys read as 0, and a missing
        // used_time as null.
        sort = getIntent().getBundleExtra("bundle").getInt("sort");
        max_unlock = getIntent().getBundleExtra("bundle").getInt("max_unlock");
        used_time = getIntent().getBundleExtra("bundle").getString("used_time");
        text_guan.setText("第" + sort + "关");

        // Highest level comes from shared preferences under "max_level", or 0 when nothing is
        // stored.
        max_sort = (Integer) SharedPreferencesUtils.getParam(this, "max_level", 0);

        showProgress(getResources().getString(R.string.waiting_moment));
        UploadAnswerRequest uploadAnswerRequest = new UploadAnswerRequest();
        uploadAnswerRequest.sort = String.valueOf(sort);
        uploadAnswerRequest.used_time = used_time;
        uploadAnswerRequest.answer = answer;

        // uploadAnswerPresenterImp is created in initPresenter, so that must run before this; the
        // reply arrives in getAnswerParseCallBack or getAnswerParseError.
        uploadAnswerPresenterImp.getAnalysisBillModeData(uploadAnswerRequest);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_guess_end);

        // Sizes the window to the display size in pixels, as reported by Display.getSize.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void initPresenter() {
        uploadAnswerPresenterImp = new UploadAnswerPresenterImp(this);
        request = new GetOptionRequest();
        guessWordLevelImp = new GuessWordLevelImp(this);
        iGuessWordTreePresenter = new GuessWordTreePresenterImpl(this);
    }

    @Override
    public void getAnswerParseCallBack(String spannable, String over_rate, String honorName, String honorIcon, String honorContent) {
        hideProgress();
        text_analysis.setText(spannable);
        this.over_rate = over_rate;
        text_share.setEnabled(true);

        if(!StringUtils.isEmpty(honorName)){
            sendEvent(new GameHonorEvent(honorName,honorIcon,honorContent));
        }

    }

    @Override
    public void getAnswerParseError() {
        // Only the progress indicator changes here; over_rate stays null.
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event){
        Intent intent = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        msgData.datas.add(new GameShareData("看图填字","","我在第"+sort+"关卡，快来挑战我吧","",""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getLoginUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean",chatBean);
        bundle.putInt("fromType",1);
        intent.putExtra("bundle",bundle);
        startActivity(intent);

    }

    @Override
    public void onCLickOk(String tag) {

        if (tag.equals(USEPOWER)){
            showProgress(getResources().getString(R.string.waiting_moment));

            request.sort = String.valueOf(sort + 1);
            guessWordLevelImp.getAnswerOptionList(request);
        }else if(tag.equals(UNLOCK)){
            PlayWordGameRequest playWordGameRequest = new PlayWordGameRequest();
            iGuessWordTreePresenter.playWOrdGame(playWordGameRequest);
        }

    }


    @Override
    public void getOptionError() {

    }

    @Override
    public void getOptionCallback(final GetOptionResponse guessWordBeans) {

        if (guessWordBeans.code == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));

                    Bundle bundle = new Bundle();
                    bundle.putInt("sort", sort + 1);
                    bundle.putInt("max_unlock",max_unlock);
                    bundle.putSerializable("data", guessWordBeans.data);
                    toActivity(GuessWordActivity.class, bundle);
                    finish();
                }
            }, 600);
        }else{
            showToast(guessWordBeans.msg);
        }


    }
    /**
     * Main-thread handler used for the delayed start of the next level.
     */
    Handler mHandler = new Handler();


    @Override
    public void onClickCancle(String tag) {

    }


    @Override
    public void playWordGameCallback(PlayWordGameResponse playWordGameResponse) {
        // Only code 0 with non-null data opens the tree screen; any other response is dropped.
        if(playWordGameResponse.code==0&&playWordGameResponse.data!=null){
            CommonUtils.getCountByUmeng(this, UMengType.GOTO_GUESS_WORD);
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",playWordGameResponse.data);
            toActivity(GuessWordTreeActivity.class, bundle);
            finish();
        }
    }
}

/*
 * Runs one timed picture puzzle: it reads the game's image file and settings from the launching
 * intent, sizes a 2 by 2 PuzzleRelativeLayout to the screen, and starts the round either from the
 * start button or automatically after two seconds. Pause, restart, hint and upload-retry each use
 * a dialog that is built once, and the dialog's tag string routes its buttons back to onCLickOk or
 * onClickCancle. upDateResult measures the elapsed seconds, shows a success dialog and starts a
 * short timer whose finish submits the result through the presenter. A successful upload opens the
 * result screen and closes this one, while a failed one offers a retry.
 */
package com.renvovel.student.modules.pk.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DialogFragmentUseGold;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogFragmentWithPowerConfirm;
import com.renvovel.student.common.views.DialogFragmentWithPuzzlePause;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.PuzzleRelativeLayout;
import com.renvovel.student.common.views.PuzzleSuccessDialog;
import com.renvovel.student.common.views.TimeTextView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.UpdateGameListEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.pk.presenter.PuzzleGameUploadPresenterImpl;
import com.renvovel.student.modules.pk.view.UploadPuzzleView;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.renvovel.student.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameNoticeResultResponse;
import com.renvovel.student.modules.pk.vo.response.GetUploadPuzzleGameResultResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.FileUtil;

import java.io.Serializable;

/**
 * The activity is the listener for its own buttons, the puzzle view's play state, every dialog and
 * the presenter's results, so all of these callbacks share the fields below.
 */
public class PuzzleGameActivity extends StudentBaseActivity implements View.OnClickListener, OnClickCancleListener, OnClickOkListener, PuzzleRelativeLayout.onPlayStateListener, UploadPuzzleView, DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {

    @Bind(R.id.lin_puzzle_game_layout)
    FrameLayout puzzleGame;

    private TimeTextView timeTextView;
    private ImageView pause;
    private TextView restart;
    private TextView detail;
    private TextView mTip;
    private PuzzleRelativeLayout mV;
    private FrameLayout mGameLayoutParent;
    private String mFileName;
    private Bitmap mImageBit;
    private PuzzleGameUploadPresenterImpl presenter;
    private GetUploadPuzzleGameResultRequest mRequest;
    private String mType;
    private String powerNeed;
    private String noticeGold;
    private int small_pic;
    /**
     * pauseState and restartState are true while the pause or restart dialog is open, and
     * onBackPressed checks them so a back press cannot open a second pause dialog.
     */
    private boolean pauseState;
    private boolean restartState;
    private DialogFragmentUseGold mTipsDialogFragment;
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private DialogFragmentWithConfirm uploadDialogFragment;
    private DialogFragmentWithConfirm restartGameDialogFragment;
    private DialogFragmentWithPuzzlePause pauseGameDialogFragment;
    private String gameId;
    private String mImageUrl;
    private String mDrawName;
    private String mImageDesc;
    private int mPosition;
    private GetPuzzleGameNoticeResultRequest mNoticeRequest;
    /**
     * Start time of the current round in milliseconds, reset each time the timer is initialised;
     * upDateResult subtracts it from the current time.
     */
    private long startTime;
    private int mUsedTime;
    private PuzzleSuccessDialog.Builder mDialog;
    /**
     * Back closes the screen only until a round begins, because both the start button and the
     * automatic start set this to false.
     */
    private boolean canBack = true;
    /**
     * The 10 ms ticks do nothing, and only the finish matters: it fires 1.5 s after upDateResult
     * starts the timer, so the success dialog stays visible before the upload begins.
     */
    CountDownTimer timer = new CountDownTimer(1500, 10) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            mDialog.dismiss();
            showProgress(getResources().getString(R.string.waiting_moment));
            // The request is filled here, so upDateResult must set mUsedTime before it starts the
            // timer, and gameId must be a decimal integer string or parseInt throws.
            mRequest.puzzle_id = Integer.parseInt(gameId);
            mRequest.used_time = mUsedTime;
            presenter.puzzleGameUpload(mRequest);
        }
    };
    /**
     * Each dialog is created with one of these tags and passes it back to onCLickOk or
     * onClickCancle, which branch on it.
     */
    public static final String UPLOAD = "UPLOAD";
    public static final String TIPS = "TIPS";
    public static final String RESTART = "RESTART";
    public static final String PAUSE = "PAUSE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarHide();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getBundleExtra("bundle");
        // The board has four pieces; initView takes the square root, giving 2 rows and columns,
        // and the same value goes to the result screen as count.
        small_pic = 4;
        gameId = extras.getString("gameId");
        mFileName = extras.getString("fileName");
        mImageUrl = extras.getString("image");
        mImageDesc = extras.getString("desc");
        mDrawName = extras.getString("drawName");
        mPosition = extras.getInt("position");
        // initView treats a null bitmap as a load failure and shows a dialog that finishes the
        // activity.
        mImageBit = FileUtil.getBitMap(mFileName);
        mType = extras.getString("type");
        // The power and hint costs come from app-wide config as strings and are parsed with
        // Integer.parseInt only when they are charged or checked in onCLickOk.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_puzzle.physical;
        noticeGold = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_puzzle.notice_gold;
    }

    @Override
    protected void initEvent() {
        pause.setOnClickListener(this);
        restart.setOnClickListener(this);
        detail.setOnClickListener(this);
        mV.setOnPlayStateListener(this);
        mV.setClickView(pause, restart);
        mTip.setOnClickListener(this);
        // The "start" type leaves the button as a manual start; any other type sets the restart
        // label, disables back and starts the round after 2 s.
        if (mType.equals("start")) {
            restart.setTag("start");
        } else {
            restart.setTag("restart");
            restart.setClickable(false);
            canBack = false;
            restart.setText("重新拼图");
            pause.setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.GONE);
            mGameLayoutParent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onDestroy nulls the timer view, and the delayed run can arrive after that,
                    // so it returns instead of starting a round on a destroyed screen.
                    if (timeTextView == null) {
                        return;
                    }
                    timeTextView.initTimer();
                    startTime = System.currentTimeMillis();
                    mV.startPuzzleGame();
                    mTip.setVisibility(View.VISIBLE);
                }
            }, 2000);
        }
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_puzzle_game);
        mV = (PuzzleRelativeLayout) findViewById(R.id.puzzleLayout);
        mGameLayoutParent = (FrameLayout) mV.findViewById(R.id.frame_puzzle_game_layout);
        timeTextView = (TimeTextView) findViewById(R.id.tv_puzzle_timer);
        pause = (ImageView) mV.findViewById(R.id.img_puzzle_game_pause);
        restart = (TextView) mV.findViewById(R.id.tv_puzzle_game_restart);
        detail = (TextView) mV.findViewById(R.id.tv_puzzle_game_detail);
        mTip = (TextView) mV.findViewById(R.id.tv_puzzle_game_tip);
    }

    @Override
    protected void initView() {
        super.initView();
        // With small_pic = 4 this is (int) sqrt(4) = 2; a count that is not a perfect square would
        // be truncated, for example 5 also gives 2.
        mV.setColumn((int) Math.sqrt(small_pic));//设置拼图块的行列数
        // The container side is the screen width minus 30 dp; for example a 1080 px screen where
        // 30 dp is 90 px gives 990.
        int imageRealWidth = DisplayUtil.getWidthInPx(this) - DisplayUtil.dp2px(this, 30);
        // The board trims 33/1042 of the container from each side: 990 - 2 × (33 × 990 / 1042 ≈
        // 31.35) = 927.3, which is cast down to 927 px.
        mV.setPuzzleWidth((int) (imageRealWidth - 33 * imageRealWidth / 1042f * 2));

        if (mImageBit != null) {
            mV.setBitMap(mImageBit);
        } else {
            showBitMapError();
        }
        // 重新设置布局宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageRealWidth, imageRealWidth);
        // The container is a centred square of the untrimmed width, and the pause button and timer
        // stay hidden until a round starts.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mGameLayoutParent.setLayoutParams(params);
        pause.setVisibility(View.GONE);
        timeTextView.setVisibility(View.GONE);
    }

    /**
     * Built on the first load failure and reused; confirming it finishes the activity through
     * onConfirmClick with the tag bitMapError.
     */
    private DialogFragmentWithSingleConfirm dialogBitMapError;

    public void showBitMapError() {
        if (dialogBitMapError == null) {
            dialogBitMapError = DialogFragmentWithSingleConfirm.newInstance("图片加载失败,请重新开始");
            dialogBitMapError.setOnSingleConfirmClickListener(this);
            dialogBitMapError.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogBitMapError, fragmentManager, "bitMapError");
    }

    @Override
    public void onConfirmClick(String tag) {
        // Both single-confirm error dialogs close the screen, since neither a missing image nor a
        // failed timer leaves a playable round.
        switch (tag) {
            case "bitMapError":
                finish();
                break;
            case "timeError":
                finish();
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Both request objects are reused for every upload and hint call, so fields set earlier,
        // such as puzzle_id, carry over to retries.
        mRequest = new GetUploadPuzzleGameResultRequest();
        mNoticeRequest = new GetPuzzleGameNoticeResultRequest();
        presenter = new PuzzleGameUploadPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.img_puzzle_game_pause:
                pause();
                break;
            case R.id.tv_puzzle_game_detail:
                // 图片详情
                Bundle bundle = new Bundle();
                bundle.putString("name", mDrawName);
                bundle.putString("gameId", gameId);
                bundle.putString("image", mImageUrl);
                bundle.putString("desc", mImageDesc);
                bundle.putString("from", "detail");
                bundle.putString("ispass", "2");
                bundle.putString("fileName", mFileName);
                toActivity(PuzzleDrawDetailActivity.class, bundle);
                break;
            case R.id.tv_puzzle_game_restart:
                // The button stays locked until the player cancels a restart dialog; its view tag
                // decides whether a click acts as start or as restart.
                restart.setClickable(false);
                canBack = false;
                if (v.getTag().equals("start")) {
                    // Retagging sends the next click to restart(), and the detail button is hidden
                    // and the left margin removed so the restart button sits alone.
                    v.setTag("restart");
                    detail.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) restart.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    restart.setLayoutParams(layoutParams);
                    restart.setText("重新拼图");
                    timeTextView.initTimer();
                    startTime = System.currentTimeMillis();
                    mV.startPuzzleGame();
                    timeTextView.setVisibility(View.GONE);

                } else {
                    restart();
                }
                break;
            case R.id.tv_puzzle_game_tip:
                // 求助
                helpTip();
                break;
        }
    }

    private void pause() {
        pauseState = true;
        // The dialog gets its buttons only once; each pause refreshes just the message, which is
        // the current timer text.
        setPauseDialogFragment(timeTextView.getText().toString(), "继续游戏", "退出游戏");
        DialogHelp.showSpecifiedFragmentDialog(pauseGameDialogFragment, fragmentManager, PAUSE);
        // onCLickOk(PAUSE) resumes the timer, while onClickCancle(PAUSE) leaves the game.
        timeTextView.pause();
    }

    private void setPauseDialogFragment(String msg, String ok, String cancle) {
        if (pauseGameDialogFragment == null) {
            pauseGameDialogFragment = new DialogFragmentWithPuzzlePause();
            pauseGameDialogFragment.setOnClickOkListener(this);
            pauseGameDialogFragment.setOnClickCancleListener(this);
            pauseGameDialogFragment.setCancelable(false);
            pauseGameDialogFragment.setTag(PAUSE);
            pauseGameDialogFragment.setTitle("提示");
            pauseGameDialogFragment.setOk(ok);
            pauseGameDialogFragment.setCancel(cancle);
        }
        pauseGameDialogFragment.setMessage(msg);
    }

    private void restart() {
        restartState = true;
        // The dialog only shows the power cost; the power is deducted only when the player presses
        // OK, in onCLickOk.
        setRestartDialogFragment("每关需消耗" + powerNeed + "个", powerNeed, null, null);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, RESTART);
        timeTextView.pause();
    }

    private void setRestartDialogFragment(String msg, String power, String ok, String cancle) {
        // The dialog is built only on the first call, so the message and cost from that call stay,
        // and later calls change nothing.
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(msg, power);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(RESTART);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }

    /**
     * Shown when the server rejects the upload or the request fails; OK resends mRequest
     * unchanged, and cancel takes no action here.
     */
    private void tipUpload() {
        setUploadDialogFragment("数据上传失败,是否重试?", "重试", "取消");
        DialogHelp.showSpecifiedFragmentDialog(uploadDialogFragment, fragmentManager, UPLOAD);
    }

    private void setUploadDialogFragment(String msg, String ok, String cancle) {
        if (uploadDialogFragment == null) {
            uploadDialogFragment = new DialogFragmentWithConfirm();
            uploadDialogFragment.setOnClickCancleListener(this);
            uploadDialogFragment.setOnClickOkListener(this);
            uploadDialogFragment.setCancelable(false);
            uploadDialogFragment.setTag(UPLOAD);
            uploadDialogFragment.setTitle("提示");
            uploadDialogFragment.setOk(ok);
            uploadDialogFragment.setCancel(cancle);
        }
        uploadDialogFragment.setMessage(msg);
    }

    private void helpTip() {
        // The message carries the gold cost from config; the player's balance is checked only
        // after they confirm.
        setTipsDialogFragment("需要消耗" + noticeGold, "是否需要提示?", "提示帮助", "我再试试");
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialogFragment, fragmentManager, TIPS);
    }

    private void setTipsDialogFragment(String msg, String tip, String ok, String cancle) {
        if (mTipsDialogFragment == null) {
            mTipsDialogFragment = new DialogFragmentUseGold();
            mTipsDialogFragment.setOnClickCancleListener(this);
            mTipsDialogFragment.setOnClickOkListener(this);
            mTipsDialogFragment.setCancelable(false);
            mTipsDialogFragment.setTag(TIPS);
            mTipsDialogFragment.setTitle("提示");
            mTipsDialogFragment.setOk(ok);
            mTipsDialogFragment.setCancel(cancle);
        }
        mTipsDialogFragment.setMessage(msg);
        mTipsDialogFragment.setMessageTip(tip);
    }

    @Override
    public void onCLickOk(String type) {
        if (type.equals(PAUSE)) {
            pauseState = false;
            timeTextView.restart();
        } else if (type.equals(RESTART)) {
            // A restart subtracts powerNeed from the stored power, then zeroes and clears the
            // timer before the board is reset.
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
            restartState = false;
            timeTextView.setText("00:00:00");
            timeTextView.clearTimer();
            mV.reSetPuzzleView();
        } else if (type.equals(UPLOAD)) {
            showProgress(getResources().getString(R.string.waiting_moment));
            // The retry resends the request as the CountDownTimer filled it, so puzzle_id and
            // used_time are those of the finished round.
            presenter.puzzleGameUpload(mRequest);
        } else if (type.equals(TIPS)) {
            // For example, with noticeGold "10" and 8 gold the toast shows and no request is sent;
            // with 10 or more the hint is requested.
            if (AppContext.getInstance().getGameBean().getUser_gold() < Integer.parseInt(noticeGold)) {
                showToast("金币不足请先获取金币");
            } else {
                mNoticeRequest.puzzle_id = Integer.parseInt(gameId);
                presenter.puzzleGameNotice(mNoticeRequest);
            }
        }
        setSystemBarHide();
    }

    @Override
    public void onClickCancle(String type) {
        if (type.equals(PAUSE)) {
            finish();
        } else if (type.equals(RESTART)) {
            // Cancelling the restart re-enables the button that onClick locked and resumes the
            // paused timer.
            restart.setClickable(true);
            restartState = false;
            timeTextView.restart();
        }
        setSystemBarHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from dismissing dialogs or uploading after the
        // activity is destroyed.
        timer.cancel();
        if (timeTextView != null) {
            // The field is nulled so the delayed auto-start and restartPuzzle can detect the
            // torn-down view.
            timeTextView.onDestroy();
            timeTextView = null;
        }
        if (mImageBit != null) {
            // The bitmap is recycled here, so nothing may draw it after destroy.
            mImageBit.recycle();
            mImageBit = null;
        }
    }

    @Override
    public void upDateResult() {
        timeTextView.pause();
        // The long difference is cast to int before the division, so partial seconds are dropped;
        // for example 75,400 ms gives 75.
        mUsedTime = (int) (System.currentTimeMillis() - startTime) / 1000;
        mDialog = new PuzzleSuccessDialog.Builder(this);
        // The dialog is kept in mDialog so the timer's onFinish can dismiss it 1.5 s later, just
        // before uploading.
        mDialog.create().show();
        timer.start();
    }

    @Override
    public void restartPuzzle() {
        // Timing restarts for a new round; if the timer view is gone the round cannot be timed, so
        // the error dialog only offers to leave.
        if (timeTextView != null) {
            timeTextView.initTimer();
            startTime = System.currentTimeMillis();
        } else {
            showTimeTextError();
        }
    }

    private DialogFragmentWithSingleConfirm dialogTimeTextError;

    public void showTimeTextError() {
        if (dialogTimeTextError == null) {
            dialogTimeTextError = DialogFragmentWithSingleConfirm.newInstance("计时初始失败,请重新开始");
            dialogTimeTextError.setOnSingleConfirmClickListener(this);
            dialogTimeTextError.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogTimeTextError, fragmentManager, "timeError");
    }

    @Override
    public void getPuzzleGameUploadCallback(GetUploadPuzzleGameResultResponse response) {
        // Code 0 means the server accepted the result: the game list is told which position to
        // refresh, the result screen gets the game data plus the server's student info and
        // ranking, and this screen closes.
        if (response.code == 0) {
            BusProvider.getBusInstance().post(new UpdateGameListEvent(mPosition));
            Bundle bundle = new Bundle();
            bundle.putInt("count", small_pic);
            bundle.putInt("position", mPosition);
            bundle.putString("gameId", gameId);
            bundle.putString("image", mImageUrl);
            bundle.putString("desc", mImageDesc);
            bundle.putString("fileName", mFileName);
            bundle.putString("name", mDrawName);
            bundle.putString("from", "game");
            bundle.putString("ispass", "1");
            bundle.putString("noticeGold", noticeGold);
            bundle.putString("powerNeed", powerNeed);
            bundle.putSerializable("userInfo", response.data.getStudent_info());
            bundle.putSerializable("rankInfo", (Serializable) response.data.getList());
            toActivity(PuzzleBillActivity.class, bundle);
            finish();
        } else {
            tipUpload();
        }
    }

    @Override
    public void getPuzzleGameNoticeCallback(GetPuzzleGameNoticeResultResponse response) {
        if (response.code == 0) {
            // The server's gold count replaces the local one before the puzzle view applies the
            // hint.
            AppContext.getInstance().updateGameGold(response.data.mine_gold_num);
            mV.helpPuzzle();
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getPuzzleGameUploadError() {
        hideProgress();
        // After hiding the progress indicator it waits 600 ms before offering a retry.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tipUpload();
            }
        }, 600);
    }

    @Override
    public void getPuzzleGameNoticeError() {

    }

    @Override
    public void onBackPressed() {
        // During a round, back opens the pause dialog, or does nothing if the pause or restart
        // dialog is already showing.
        if (canBack) {
            finish();
        } else {
            if (!pauseState && !restartState) {
                pause();
            }
        }
    }

    private void setSystemBarHide() {
    }
}

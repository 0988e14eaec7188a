package com.renvovel.student.modules.practice.widget;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.event.UploadMusicEvent;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.eBook.vo.OperatingBookResponse;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.performance.vo.response.GetReviewResultResponse;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.modules.practice.vo.response.CheckVoiceResponse;
import com.renvovel.student.modules.practice.vo.response.EBookTestResponse;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.vo.response.ReviewResponse;
import com.renvovel.student.modules.practice.vo.response.UploadDelErrorResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.StringUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity implements IUploadView,
        OnClickCancleListener, OnClickOkListener, ITestingView, IUploadGameView
        , View.OnClickListener,LastPageSwipeLeftCallback,GetGameLevelInfoView,
        MyToolBar.OnBackNavigationIconClickListener,IReviewSubmitView,IPracticeDownloadView ,TutorialFragment.OnTutorialClickListener,
        IReviewAnalysisView,IEBookTestView,CheckVoiceView,OperatingBookView {
    @Bind(R.id.viewpager)
    TestingViewPager viewpager;//ViewPager布局

    @Bind(R.id.ll_review)
    FrameLayout ll_review;  //复习结论布局
    @Bind(R.id.tv_review)
    TextView tv_review;   //复习"正确，错误"的结论
    @Bind(R.id.ll_review_my_pass)
    LinearLayout ll_review_my_pass; //复习我的准确率和通过率
    @Bind(R.id.pb_review_my_pass)
    ProgressBar pb_review_my_pass;  //复习用户准确率
    @Bind(R.id.tv_review_my_pass)
    TextView tv_review_my_pass;  //复习准确率
    @Bind(R.id.iv_single_success)
    ImageView iv_single_success;  //复习结论为正确时，显示超大的对勾


    //题型数据的集合
    private ArrayList<PracticeBean> practiceBeanArrayList;
    //总数
    private int total;

    //当前显示Item
    private int currItem = 0;
    //最后一个可见Item
    private int lastVisiableItem = 0;

    //答题卡返回后的标记
    private boolean isFromScantron = false;

    private boolean isClickFinish = false;

    //标记是否已经点击了回到首页
    private boolean isHomeKeyPressed = false;

    private boolean isClickQuick = false;
    private boolean isStoped = false;

    PowerManager.WakeLock wakeLock = null;

    private DialogFragmentWithConfirm uploadDialogFragment;

    public int isGame = 0;
    /**
     * 数据源
     */
    private LoadPracticesResponse.Data data;
    public BaseTestingFragment mBaseTestingFragment;  //当前Fragment

    int isMineBook;  //标记当前课本是否为用户自己的书

    private Runnable mStopRecordRunnable;
    private boolean isServiceConnected = false;
    Handler reviewHandle = new Handler();
    public boolean cancelDownByHand = false;
    /**
     * volatile, so writes here are seen by any other thread that reads it.
     */
    private volatile boolean canPlayAudio = true;
    private boolean isPauseStatus = false;

    private void setReviewLLColor(ReviewResponse reviewResult) {
        // Same layout rules as setDelErrorLLColor, but used for review submissions. Any correct
        // value other than 1 or 2 changes nothing.
        if (reviewResult.getData().getCorrect() == 1) {
            if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
                ll_review_my_pass.setVisibility(View.GONE);
                tv_review.setText("恭喜您，答对了");
                iv_single_success.setVisibility(View.VISIBLE);
            } else {
                iv_single_success.setVisibility(View.GONE);
                ll_review_my_pass.setVisibility(View.VISIBLE);
                tv_review_my_pass.setText("我的准确率 " + reviewResult.getData().getQuestion_accuracy() + "%");
                pb_review_my_pass.setProgress(reviewResult.getData().getQuestion_accuracy());
                tv_review.setText("通过" + reviewResult.getData().getPass_accuracy() + "%准确率");
            }
            tv_review.setBackgroundResource(R.mipmap.image_success_review_new);
            tv_review.setTextColor(Color.parseColor("#69D75F"));

        } else if (reviewResult.getData().getCorrect() == 2) {
            if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
                ll_review_my_pass.setVisibility(View.GONE);
                tv_review.setText("很抱歉，您打错了");
                iv_single_success.setVisibility(View.GONE);
                tv_review.setTextColor(Color.parseColor("#AFB2C1"));
            } else {
                iv_single_success.setVisibility(View.GONE);
                ll_review_my_pass.setVisibility(View.VISIBLE);
                tv_review_my_pass.setText("我的准确率 " + reviewResult.getData().getQuestion_accuracy() + "%");
                pb_review_my_pass.setProgress(reviewResult.getData().getQuestion_accuracy());
                tv_review.setText("未通过" + reviewResult.getData().getPass_accuracy() + "%准确率");
                tv_review.setTextColor(Color.parseColor("#69D75F"));
            }
            tv_review.setBackgroundResource(R.mipmap.image_failure_review_new);
        }
    }


    private void setDelErrorLLColor(UploadDelErrorResponse reviewResult) {
        // correct 1 takes the success branch and 2 the failure branch. Any other value leaves the
        // overlay unchanged.
        if (reviewResult.getData().getCorrect() == 1) {
            // Counts only responses with correct == 1 in this flow, one per callback received.
            del_num++;
            // These defaults are overwritten by the else branch for questions that are not
            // single-fragment.
            ll_review_my_pass.setVisibility(View.GONE);
            tv_review.setText("正确");
            iv_single_success.setVisibility(View.VISIBLE);
            if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
                ll_review_my_pass.setVisibility(View.GONE);
                tv_review.setText("正确");
                iv_single_success.setVisibility(View.VISIBLE);
            } else {
                iv_single_success.setVisibility(View.GONE);
                ll_review_my_pass.setVisibility(View.VISIBLE);
                tv_review_my_pass.setText("我的准确率 " + reviewResult.getData().getQuestion_accuracy() + "%");
                pb_review_my_pass.setProgress(reviewResult.getData().getQuestion_accuracy());
                tv_review.setText("通过" + reviewResult.getData().getPass_accuracy() + "%准确率");
            }
            tv_review.setBackgroundResource(R.mipmap.image_success_review_new);
            tv_review.setTextColor(Color.parseColor("#69D75F"));
        } else if (reviewResult.getData().getCorrect() == 2) {
            ll_review_my_pass.setVisibility(View.GONE);
            tv_review.setText("错误");
            iv_single_success.setVisibility(View.GONE);
            // When the answer is wrong, ligature questions also get the short "错误" text. When it
            // is right, only isSingleFragment decides the layout.
            if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem)) || (StringUtils.isLigature(practiceBeanArrayList.get(currItem)))) {
                ll_review_my_pass.setVisibility(View.GONE);
                tv_review.setText("错误");
                iv_single_success.setVisibility(View.GONE);
                tv_review.setTextColor(Color.parseColor("#AFB2C1"));
            } else {
                iv_single_success.setVisibility(View.GONE);
                ll_review_my_pass.setVisibility(View.VISIBLE);
                tv_review_my_pass.setText("我的准确率 " + reviewResult.getData().getQuestion_accuracy() + "%");
                pb_review_my_pass.setProgress(reviewResult.getData().getQuestion_accuracy());
                tv_review.setText("未通过" + reviewResult.getData().getPass_accuracy() + "%准确率");
                tv_review.setTextColor(Color.parseColor("#69D75F"));
            }
            tv_review.setBackgroundResource(R.mipmap.image_failure_review_new);
        }
    }

    @Override
    public void reviewSubmitError() {
        hideProgressFailure("上传失败");
    }

    @Override
    public void getReviewResultCallback(GetReviewResultResponse reviewResultResponse) {
        // On success, open the analysis screen with type 1008 and close this one. Otherwise keep
        // the page and show the server message.
        if (reviewResultResponse.code == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("practice_id", practice_id);
            bundle.putString("homeworkId", homeworkId);
            bundle.putString("recordId", recordId);
            bundle.putInt("type", 1008);
            bundle.putSerializable("data", reviewResultResponse.data);
            toActivity(AnalysisActicity.class, bundle);
            finish();
        } else {
            showToast(reviewResultResponse.msg);
        }
    }

    private String homeworkId;
    private String practice_id, recordId;
    private int del_num, del_done, del_error_gold;
    private long startTime;
    @Override
    public void uploadDelErrorCallback(UploadDelErrorResponse response) {
        hideProgress();
        if (response.code == 0) {
            del_done = response.getData().getDone();
            int add_gold = response.getData().getAdd_gold();
            // A zero or negative add_gold keeps the previously stored reward instead of
            // overwriting it.
            if (add_gold > 0)
                del_error_gold = add_gold;
            gameSetSubmitGray();
            AppContext.getInstance().updateGameGold(response.getData().getMine_gold_num());
            // Marks the current question as submitted before the page changes.
            practiceBeanArrayList.get(currItem).isSubmit = 1;
            ll_review.setVisibility(View.VISIBLE);
            iv_single_success.setVisibility(View.GONE);
            // Pausing is blocked while the result overlay is shown and allowed again by the
            // delayed runnable below. If the activity stops first, reviewHandle is not cleared by
            // removeCallbacksAndMessages.
            canPause(false);
            setDelErrorLLColor(response);

            // Show the result for 800 ms, then hide it. If there is a next page, move to it;
            // otherwise finish the flow and close. With total 5, currItem 3 moves to page 4, and
            // currItem 4 finishes.
            reviewHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canPause(true);
                    ll_review_my_pass.setVisibility(View.GONE);
                    ll_review.setVisibility(View.GONE);
                    if (total > currItem + 1) {
                        viewpager.setCurrentItem(currItem + 1);
                    } else {
                        finishDelError();
                        finish();
                    }
                }
            }, 800);
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void uploadDelError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    @Override
    public void getEBookTest(EBookTestResponse response) {
        hideProgress();
        // A null response only hides the progress, with no message.
        if (response != null) {
            if (response.data != null) {
                if (response.data.questions.size() > 0) {
                    Bundle mBundle = new Bundle();
                    LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                    LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
                    // The new question map has one entry, keyed by the current question's stype.
                    // It opens another TestingActivity with type 11.
                    questions.put(practiceBeanArrayList.get(currItem).stype, response.data.questions);
                    data.questions = questions;
                    mBundle.putInt("type", 11);
                    mBundle.putParcelable("questions", data);
                    toActivity(TestingActivity.class, mBundle);
                } else {
                    showErrorToast("暂无此类题目");
                }
            } else {
                showErrorToast("数据解析异常");
            }
        }
    }

    @Override
    public void getEBookTestError() {
        hideProgressFailure(getResources().getString(R.string.net_error));
    }

    private DialogFragmentWithConfirm checkMusicFragment;
    /**
     * Keyed by page position. TreeMap keeps entries in ascending position order for whoever reads
     * the map from UploadMusicEvent.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();

    public class Upload {
        public UploadState state;
        public long contentLength;
        public long currentBytes;
        public boolean isUploaded;//control，to know is the item has upload
        public String musicUrl;
        public String wavPath;
        public int index;
    }

    public enum UploadState {
        /**
         * value holds the numeric code 1 to 5 for each state.
         */
        UPLOADFAILED(0x01), UPLOADED(0x02), UPLOADING(0x03), CHECKING(0x04), CHECKFAILED(0x05);
        public int value;

        private UploadState(int index) {
            value = index;
        }
    }


    private Runnable mDelayed2ScatronRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing while paused, so the scantron is not opened from the background.
            if (!isPaused) {
                hideProgress();
                toScantron();
            }
        }
    };

    public void showCheckVoicePop(){
        // The dialog is created once and reused. It cannot be cancelled, so the user must pick one
        // of its two buttons.
        if (checkMusicFragment == null) {
            checkMusicFragment = DialogHelp.newInstance("音量过小，录入成绩会受影响，是否调节设备后重唱?", "继续答题", "已调好,重唱"
                    , this, this, "CHECK_VOICE");
            checkMusicFragment.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(checkMusicFragment,fragmentManager
                ,"CHECK_VOICE");
    }

    @Override
    public void checkVoiceCallBack(CheckVoiceResponse response, Object tag_position) {
        hideProgress();
        // The request tag carries the page position as a String.
        int position = StringUtils.parseInt((String) tag_position);
        // In single-upload mode, result 1 clears the entry and the low-volume flag, 2 only shows a
        // toast, and 3 clears the entry, flags low volume and asks the user to sing again.
        if (StringUtils.isSingleUploadAnswer(isGame,type)) {
            if (response.code == 0) {
                if (response.getData().getResult() == 1) {
                    mUploadList.remove(position);
                    practiceBeanArrayList.get(position).voice_low = 0;
                } else if (response.getData().getResult() == 2) {
                    showErrorToast("检测文件失败");
                } else if (response.getData().getResult() == 3) {
                    mUploadList.remove(position);
                    practiceBeanArrayList.get(position).voice_low = 1;
                    showCheckVoicePop();
                }
            } else {
                showErrorToast(response.msg);
            }
        } else {
            // In batch mode, a failed check keeps the entry and marks it CHECKFAILED so it is
            // still listed. The state view and the UploadMusicEvent are refreshed after every
            // outcome.
            if (response.code == 0) {
                if (response.getData().getResult() == 1) {
                    mUploadList.remove(position);
                    practiceBeanArrayList.get(position).voice_low = 0;
                } else if (response.getData().getResult() == 2) {
                    // The entry may already have been removed for this position, so it can be
                    // null.
                    Upload upload = mUploadList.get(position);
                    if (upload != null) {
                        upload.state = UploadState.CHECKFAILED;
                    }
                    practiceBeanArrayList.get(position).voice_low = 0;
                } else if (response.getData().getResult() == 3) {
                    mUploadList.remove(position);
                    practiceBeanArrayList.get(position).voice_low = 1;
                }
            } else {
                Upload upload = mUploadList.get(position);
                if (upload != null) {
                    upload.state = UploadState.CHECKFAILED;
                }
            }
            showUploadState();
            sendEvent(new UploadMusicEvent(mUploadList));
        }
    }

    @Override
    public void checkVoiceError(Object tag_position) {
        hideProgress();
        int position = StringUtils.parseInt((String) tag_position);
        // On a network error the low-volume flag is cleared, so the question is not treated as too
        // quiet.
        practiceBeanArrayList.get(position).voice_low = 0;
        if (StringUtils.isSingleUploadAnswer(isGame,type)) {
            showErrorToast(getResources().getString(R.string.net_error));
        } else {
            Upload upload = mUploadList.get(position);
            if (upload != null) {
                upload.state = UploadState.CHECKFAILED;
            }
            showUploadState();
            sendEvent(new UploadMusicEvent(mUploadList));
        }
    }

    private Runnable mAnimationEndRunnable = new Runnable() {
        @Override
        public void run() {
            // Message 2000 is posted indirectly here, so removeCallbacksAndMessages removes both
            // this runnable and message 2000.
            mHandler.sendEmptyMessage(2000);
        }
    };

    @Override
    public void OperatingBookCallBack(OperatingBookResponse response) {
        hideProgress();
        // Set on any callback, without checking the response code.
        isMineBook = 1;
    }

    @Override
    public void OperatingBookError() {
        hideProgress();
    }


    ValueAnimator mAnimation_time;
    private Runnable mVoiceLineRunnable = new Runnable() {
        @Override
        public void run() {
            // Assumes mBaseTestingFragment is set when this runs. It is removed in
            // removeCallbacksAndMessages so it cannot fire after onStop.
            mBaseTestingFragment.voiceLine.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        this.isStoped = true;
        // Drops pending delayed steps so none of them runs after the activity is no longer
        // visible.
        removeCallbacksAndMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelTags();

        dealPauseStatus();

        if (mAnimation_time != null) {
            mAnimation_time.cancel();
            // mBaseTestingFragment must be non-null whenever mAnimation_time has been created.
            mBaseTestingFragment.iv_animation.clearAnimation();
        }

        if (uploadDialogFragment != null && uploadDialogFragment.isVisible()) {
            // Allowing state loss avoids an IllegalStateException if the instance state has
            // already been saved.
            uploadDialogFragment.dismissAllowingStateLoss();
        }
        // Remembers the page that was on screen when leaving.
        lastVisiableItem = viewpager.getCurrentItem();
    }


    @Override
    protected void onResume() {
        super.onResume();
        canPlayAudio = true;
        // wakeLock starts as null, so it must be assigned before the first onResume.
        wakeLock.acquire();
        speakerMode();
        isClickQuick = false;

        // Set only on the first resume, so the elapsed time counts from the first start and not
        // from each return.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        // The description audio needs the service connection. It is skipped when coming back from
        // the scantron or when resuming into a paused state.
        if (isServiceConnected) {
            resetRecordStatus();
            if (!isFromScantron && !isPauseStatus) {
                viewpager.setNoScroll(false);
                descriptionAudio();
            }
        }
        // These flags are reset only after the checks above have read them.
        isFromScantron = false;
        isClickFinish = false;
        isStoped = false;
        isHomeKeyPressed = false;
        cancelDownByHand = false; //取消下载， 记得复位
        //复习，不能翻页
        setReviewNoScroll();
    }

    private void setReviewNoScroll(){
        // Types 9 and 8 always lock paging, which overrides the setNoScroll(false) call in
        // onResume.
        if (9 == type || 8 == type) {
            viewpager.setNoScroll(true);
        }
    }

    /**
     * Every runnable and message code posted on mHandler must be listed here. Any one left out can
     * fire after onStop.
     */
    public void removeCallbacksAndMessages() {
        mHandler.removeCallbacks(mStopRecordRunnable);
        mHandler.removeCallbacks(mDelayed2ScatronRunnable);
        mHandler.removeCallbacks(mAnimationEndRunnable);
        mHandler.removeMessages(2000);
        mHandler.removeCallbacks(mVoiceLineRunnable);
        mHandler.removeMessages(611);
        mHandler.removeMessages(2001);
        mHandler.removeMessages(211);
        mHandler.removeMessages(311);
        mHandler.removeMessages(111);
        mHandler.removeMessages(711);
        mHandler.removeMessages(411);
        mHandler.removeMessages(811);
        mHandler.removeMessages(511);
        mHandler.removeMessages(1011);
        mHandler.removeMessages(911);
        mHandler.removeMessages(1111);
        mHandler.removeMessages(1311);
        mHandler.removeMessages(1411);
        mHandler.removeMessages(1511);
        mHandler.removeMessages(1611);
        mHandler.removeMessages(1211);
    }
}

package com.renvovel.student.modules.practice.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.SharedElementCallback;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.service.TestingService;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.common.views.TimeTextView;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.bean.EBookReadingRecordBean;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.StringUtils;
import java.util.ArrayList;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener,OnClickOkListener
        , ITestingView, IUploadGameView ,View.OnClickListener,LastPageSwipeLeftCallback,
        GetGameLevelInfoView,MyToolBar.OnBackNavigationIconClickListener,IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener,IReviewAnalysisView,IEBookTestView,CheckVoiceView,OperatingBookView{

    @Bind(R.id.viewpager)
    TestingViewPager viewpager;
    @Bind(R.id.practice_num)
    TextView practice_num;
    @Bind(R.id.tv_timer)
    TimeTextView tv_timer;

    private int lastItem = 0;
    private int currItem = 0;
    private boolean isShowable = true;


    private ArrayList<PracticeBean> practiceBeanArrayList;
    private long startTime;

    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;

    public int isGame = 0;
    private DialogFragmentWithConfirm pausePracticeDialogFragment;
    private PracticeFragmentPagerAdapter adapter;
    boolean musicError = false;
    private boolean isFirstEnter = true;
    private boolean isFromScantron = false;
    public BaseTestingFragment mBaseTestingFragment;
    protected SharedElementCallback mSharedElementCallback;
    public TestingService mTestingService;
    protected Bundle mTmpReenterState;
    boolean isClickFinishGame = false;
    TestBean bean = new TestBean();
    String bookID;
    DbUtils commonDB;
    private int total;
    private boolean isUploaded = false;
    public volatile int currState = 11;//11 正在播放描述音 91 等待5秒
    //暂停后不可以播放音频
    private volatile boolean canPlayAudio = true;

    private boolean isPauseStatus = false;

    /**
     * Resets the current page for its question_type. The same question_type can take a different
     * path for stype 1 and stype 2 pages.
     */
    private void pauseStatus(int currType, boolean isReStart) {
        removeCallbacksAndMessages();
        switch (currType) {
            case 10:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseSingle();
                }
                break;
            case 9:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRhythm();
                }
                break;
            case 8:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRhythm();
                }
                break;
            case 7:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isReStart);
                }
                break;
            case 6:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isReStart);
                }
                break;
            case 5:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {

                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isReStart);
                }
                break;
            case 4:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {
                    pauseLigature();
                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isReStart);
                }
                break;
            case 3:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 2) {
                    pauseSingle();
                } else if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseRecord(isReStart);
                }
                break;
            case 2:
                pauseSingle();
                break;
            case 1:
                pauseSingle();
                break;
            // For question_type 11, only stype 1 pages are reset through pauseLigature.
            case 11:
                if (practiceBeanArrayList.get(viewpager.getCurrentItem()).stype == 1) {
                    pauseLigature();
                }
                break;
            // Any question_type not listed, including unexpected values, goes through pauseRecord.
            default:
                pauseRecord(isReStart);
                break;
        }
    }

    private void pauseSingle() {

        mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
        mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);

    }

    private void pauseLigature() {

        adapter.getItem(viewpager.getCurrentItem()).resetSubClassStatus();

    }

    /**
     * stopRecord runs only when isReStart is false. The bottom controls are reset in both cases
     * unless type is a performance type.
     */
    private void pauseRecord(boolean isReStart) {

        if (!isReStart) {
            stopRecord(0, 0);
        }
        if (!StringUtils.isPerformance(type)) {
            mBaseTestingFragment.fl_bottom.setVisibility(View.VISIBLE);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
            // The start button is shown but disabled while paused.
            mBaseTestingFragment.iv_start_exam.setEnabled(false);
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            // This must come after the VISIBLE calls above because it hides the same views again
            // for type 10 with item type 3. It reads currItem, not the pager position.
            if (type == 10 && 3 == StringUtils.parseInt(practiceBeanArrayList.get(currItem).type)) {
                mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
            }
            setEBookStartTextColor();
        }
    }

    private void pause() {
        // UI and audio are reset before the page's own onPause runs, so the page pauses after the
        // media player is already released.
        dealPauseStatus();
        adapter.getItem(viewpager.getCurrentItem()).onPause();
        // Only these type values get the pause dialog. Any other type finishes the activity at
        // once and returns before tv_timer.pause().
        if (type == 1006
                || type == 2
                || type == 1
                || type == 6
                || type == 8
                || type == 9
                || type == 7
                || type == 1002
                || type == 3
                || type == 4
                || type == 11) {
            isShowable = false;
            // The dialog is built once and then reused. pauseText is chosen only on the first
            // pause, and later pauses show whatever message the dialog holds.
            if (pausePracticeDialogFragment == null) {
                String pauseText = "当前考试处于暂停状态，点击“继续”继续考试，点击“退出”则退出考试";
                switch (type) {
                    case 1:
                    case 3:
                    case 4:
                    case 6:
                    case 1006:
                        pauseText = "练习处于暂停状态，点击“继续”继续练习，点击“退出”退出练习";
                        break;
                    case 2:
                        break;
                    case 7:
                    case 1002:
                        pauseText = "作业处于暂停状态，点击“继续”继续作业，点击“退出”退出作业";
                        break;
                    case 8:
                        pauseText = "复习处于暂停状态，点击“继续”继续复习，点击“退出”退出复习";
                        break;
                    case 9:
                        pauseText = "扫除错题处于暂停状态，点击“继续”继续复习，点击“退出”退出复习";
                        break;
                    default:
                        pauseText = "练习处于暂停状态，点击“继续”继续练习，点击“退出”退出练习";
                        break;
                }
                // Game mode overrides the message picked by type.
                if (isGame == 1) {
                    pauseText = "您当前处于暂停状态，点击“继续”继续闯关，点击“退出”退出闯关";
                }
                setPausePracticeDialogFragment(pauseText, "继续", "退出");
            }
            if (musicError) {
                // This changes the message of the shared dialog, so the text stays for later
                // pauses until it is set again. musicError is cleared so the next pause does not
                // set it again.
                pausePracticeDialogFragment.setMessage("音频加载失败，请点击“继续”重试");
                musicError = false;
            }
            if (isGame == 0) {
                DialogHelp.showSpecifiedFragmentDialog(pausePracticeDialogFragment, fragmentManager, "PAUSE");
            } else if (isGame == 1) {
                // In game mode the dialog is not shown once isClickFinishGame is set, but the
                // timer is still paused below.
                if (!isClickFinishGame) {
                    DialogHelp.showSpecifiedFragmentDialog(pausePracticeDialogFragment, fragmentManager, "PAUSE");
                }
            }
        } else {
            finish();
            return;
        }
        tv_timer.pause();
    }

    /**
     * Both buttons call back into this activity. With setCancelable(false), the dialog can only be
     * closed through them. The tag matches the one used when showing it.
     */
    private void setPausePracticeDialogFragment(String message, String ok, String cancel) {
        pausePracticeDialogFragment = new DialogFragmentWithConfirm();
        pausePracticeDialogFragment.setOnClickCancleListener(this);
        pausePracticeDialogFragment.setOnClickOkListener(this);
        pausePracticeDialogFragment.setMessage(message);
        pausePracticeDialogFragment.setTag("PAUSE");
        pausePracticeDialogFragment.setOk(ok);
        pausePracticeDialogFragment.setCancel(cancel);
        pausePracticeDialogFragment.setCancelable(false);
    }

    /**
     * This returns early while the page or its reupload view is not bound. In that case
     * canPlayAudio stays true and the media player is not released.
     */
    private void dealPauseStatus() {
        if (mBaseTestingFragment == null || mBaseTestingFragment.fl_music_reupload == null) {
            return;
        }
        mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);
        canPlayAudio = false;
        // Pending callbacks are removed before the player is released. pauseStatus removes them
        // again on its own path.
        removeCallbacksAndMessages();
        realseMediaPlayer();
        mBaseTestingFragment.pauseUI();
        pauseStatus(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type, false);

    }


    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
        registerHeadsetPlugReceiver();

        powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        // The wake lock is only created here, not acquired.
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                "My Lock");
        initShareElementCallback();
        setExitSharedElementCallback(mSharedElementCallback);

        // adapter, type, commonDB, bookID and total are read here without checks, so they must be
        // set by the time super.onCreate returns.
        mBaseTestingFragment = adapter.getItem(0);
        // For type 10, reading resumes at the unit saved under uid + "_" + bookID. An index not
        // below adapter.getCount() is ignored. For example, unitIndex "2" with total 5 shows "3/5"
        // and opens page 2.
        if (10 == type) {
            try {
                EBookReadingRecordBean beanEbook = commonDB.findById(EBookReadingRecordBean.class, mLoginInfo.uid + "_" + bookID);
                if (beanEbook != null && StringUtils.parseInt(beanEbook.getUnitIndex()) < adapter.getCount()) {
                    practice_num.setText((StringUtils.parseInt(beanEbook.getUnitIndex()) + 1) + "/" + total);
                    mBaseTestingFragment = adapter.getItem(StringUtils.parseInt(beanEbook.getUnitIndex()));
                    currItem = StringUtils.parseInt(beanEbook.getUnitIndex());
                    viewpager.setCurrentItem(StringUtils.parseInt(beanEbook.getUnitIndex()));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
        startTime = System.currentTimeMillis();
        Log.d("BaseFragment", "Activity-onCreate");

        // The service is bound only outside game mode. The description-audio path runs only when
        // isGame is 0 and calls mTestingService directly.
        if (0 == isGame){
            bindServiceConnection();
        }

    }
    public void bindServiceConnection() {
        Intent service = new Intent(this, TestingService.class);

        Log.d("BaseFragment", "Service-bindService");
        bindService(service, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Type 10 neither plays description audio nor waits. For types 11, 3 and 4, an already
     * submitted item goes straight to the done UI.
     */
    private void descriptionAudio() {
        if (type == 10) {
                return;
            } else if ((type == 11 || type == 3
                    || type == 4)
                    && practiceBeanArrayList.get(currItem).isSubmit == 1) {
                mBaseTestingFragment.singleDoneUI();
                mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                return;
            }

            if (isGame == 0 && 8 != type && 9 != type) {
                // Performance types outside game mode get neither audio nor the wait.
                if (!StringUtils.isPerformance(type)) {
                    if (needPlayDescriptionAudio()) {
                        // currState is set before playback starts, so the completion callback sees
                        // 11.
                        currState = 11;
                        playDescriptionAudio();
                        // On first entry the description UI is skipped once, and only the flag is
                        // cleared.
                        if (!isFirstEnter) {
                            mBaseTestingFragment.descriptionAudioUI();
                        } else {
                            isFirstEnter = false;
                        }
                    } else {
                        waitFive();
                    }

                }
            } else if (isGame == 1 || 8 == type || 9 == type) {
                waitFive();
            }
    }

    /**
     * 等待五秒
     */
    private void waitFive() {
        currState = 91;
        mBaseTestingFragment.waitFiveUI();
    }

    /**
     * 播放题型描述音
     */
    private void playDescriptionAudio() {
        initMediaPlayerNew();
        // getmMediaPlayer() is used directly, so the service must already be bound when this runs.
        mTestingService.getmMediaPlayer().setScreenOnWhilePlaying(true);
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onCompletionCallback(mediaPlayer);
            }
        });
        mTestingService.getmMediaPlayer().start();
    }

    /**
     * 判断是否需要播放题型描述音
     *
     * @return true 播放 false 不播放
     */
    private boolean needPlayDescriptionAudio() {
        // When currItem is 0, the check short-circuits and currItem - 1 is never read. For
        // question types 1, 1, 3, audio plays at items 0 and 2 only.
        PracticeBean mCurrPracticeBean = practiceBeanArrayList.get(currItem);
        return currItem == 0 || StringUtils.getQuestionType(practiceBeanArrayList.get(currItem - 1)) != StringUtils.getQuestionType(mCurrPracticeBean);

    }

    /**
     * 按当前题型和子类型初始化描述音播放器
     */
    private void initMediaPlayerNew() {

        // This uses the pager position, whereas needPlayDescriptionAudio uses currItem.
        PracticeBean mSingle = practiceBeanArrayList.get(viewpager.getCurrentItem());
        int resourceId = 0;
        switch (mSingle.question_type) {
            case 1:
                resourceId = R.raw.single_femail;
                break;
            case 2:
                resourceId = R.raw.multi_femail;
                break;
            case 3:
                if (mSingle.stype == 1) {
                    resourceId = R.raw.sing_new_femail;
                } else if (mSingle.stype == 2) {
                    resourceId = R.raw.judge_femail;
                }
                break;
            case 4:
                if (mSingle.stype == 1) {
                    resourceId = R.raw.sing_new_femail;
                } else if (mSingle.stype == 2) {
                    resourceId = R.raw.ligature_femail;
                }
                break;
            case 5:
                if (mSingle.stype == 1) {
                    resourceId = R.raw.sing_new_femail;
                } else if (mSingle.stype == 2) {
                    resourceId = R.raw.ligature_femail;
                }
                break;
            case 6:
                if (mSingle.stype == 1) {
                    resourceId = R.raw.sing_new_femail;
                } else if (mSingle.stype == 2) {
                    resourceId = R.raw.paint_sort;
                }
                break;
            case 7:
                if (mSingle.stype == 1) {
                    resourceId = R.raw.sing_new_femail;
                } else if (mSingle.stype == 2) {
                    resourceId = R.raw.paint_puzzle;
                }
                break;
            case 8:
                if (mSingle.stype == 1) {
                    resourceId = R.raw.rythm_new_femail;
                } else if (mSingle.stype == 2) {
                    resourceId = R.raw.paint_drag_line;
                }
                break;
            case 9:
                if (mSingle.stype == 1) {
                    resourceId = R.raw.rythm_new_femail;
                } else if (mSingle.stype == 2) {
                    resourceId = R.raw.paint_fill_color;
                }
                break;
            case 10:
                if (mSingle.stype == 1) {
                    resourceId = R.raw.judge_femail;
                } else if (mSingle.stype == 2) {
                    resourceId = R.raw.paint_match_color;
                }
                break;
            case 11:
                if (mSingle.stype == 1) {
                    resourceId = R.raw.ligature_femail;
                } else if (mSingle.stype == 2) {
                    resourceId = R.raw.paint_fill_in;
                }
                break;

        }
        // 0 means no match: a question_type outside 1–11, or an stype other than 1 or 2 for types
        // 3–11. Nothing is initialized in that case.
        if (0 != resourceId) {
            if (null != mTestingService) {
                mTestingService.initMediaPlayer(resourceId);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request 1000 clears the pause and upload flags.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            isPauseStatus = false;
            isUploaded = false;
            // If the page changed while away, or type is a performance type, nothing is resumed
            // here.
            if (lastItem != currItem || StringUtils.isPerformance(type)) {
            } else {
                // -1 is returned when the extra is absent, and the current page is then resumed.
                int index = data.getIntExtra("index", -1);
                if (index != -1) {
                    if (index != lastItem) {
                        // The flag is set before setCurrentItem so that the resulting page change
                        // can see it.
                        isFromScantron = true;
                        viewpager.setCurrentItem(index);
                    } else {
                        // Picking the same index resumes in place instead of switching pages.
                        resumeStatus(practiceBeanArrayList.get(currItem).question_type);
                    }
                } else {
                    resumeStatus(practiceBeanArrayList.get(currItem).question_type);
                }
            }

        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        mTmpReenterState = data.getExtras();
        // Bundle.getInt returns 0 for a missing key, so absent positions reach the page as 0.
        int startingPosition = mTmpReenterState.getInt("extra_start_position");
        int currentPosition = mTmpReenterState.getInt(
                "extra_current_position");
        adapter.getItem(viewpager.getCurrentItem()).rennter(startingPosition, currentPosition);
    }

}

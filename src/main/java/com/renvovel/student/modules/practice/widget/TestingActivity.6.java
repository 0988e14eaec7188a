package com.renvovel.student.modules.practice.widget;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.service.TestingService;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.event.UploadMusicEvent;
import com.renvovel.student.interfaces.IUploadPresenter;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.MediaUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.audio.AudioRecordFunc;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener,
        OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback,
        GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView,OperatingBookView {

    @Bind(R.id.viewpager)
    TestingViewPager viewpager;

    @Bind(R.id.tv_pause)
    TextView tv_pause;

    private AudioRecordFunc audioRecordFunc;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    private IUploadPresenter iUploadPresenter;

    public BaseTestingFragment mBaseTestingFragment;
    private boolean isAudioEnabled = true;
    private DialogBitFragmentByPeng mDialogBitFragment;

    private int currItem = 0;//当前页，默认为0

    public int isGame = 0;

    public TestingService mTestingService;


    /**
     * Keyed by question index; TreeMap keeps events in ascending index order.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();


    private Runnable mAnimationEndRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(2000);
        }
    };

    private Runnable mVoiceLineRunnable = new Runnable() {
        @Override
        public void run() {
            mBaseTestingFragment.voiceLine.setVisibility(View.VISIBLE);
        }
    };

    boolean musicError = false;
    private boolean canSetScroll = true;
    TestBean bean = new TestBean();
    private boolean isUploaded = false;
    private boolean isAudioPlayDone = false;
    /**
     * Written on the UI thread and read when playback completes. onCompletionCallback picks the
     * next handler message from it, so set it before the player starts.
     */
    public volatile int currState = 11;
    private volatile boolean canPlayAudio = true;
    private boolean isPauseStatus = false;


    /**
     * Performance types only hide recording and end the UI. Other types stop any active recording
     * with code 2 first.
     */
    private void examEnd() {
        if (StringUtils.isPerformance(type)) {
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            mBaseTestingFragment.endExamUI();
        } else {
            isAudioEnabled = false;
            mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
            mBaseTestingFragment.voiceLine.setStarted(false);
            mBaseTestingFragment.fl_record.setVisibility(View.GONE);
            if (type == 10) {
                if (audioRecordFunc.isRecording()) {
                    stopRecord(2, viewpager.getCurrentItem());
                }
                mBaseTestingFragment.tv_longclick.setText("开始练习");
                mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
            } else {
                {
                    mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
                    mBaseTestingFragment.iv_audio_record.setVisibility(View.VISIBLE);
                    mBaseTestingFragment.iv_audio_record.setEnabled(false);
                }
                if (audioRecordFunc.isRecording()) {
                    mBaseTestingFragment.tv_longclick.setText("演唱结束");
                    stopRecord(2, viewpager.getCurrentItem());
                }

            }
            setSpeakerphoneOn(true);
            mBaseTestingFragment.endExamUI();
            // Marked done before checking isUploaded, so the scantron opens here only when the
            // upload has already finished.
            isAudioPlayDone = true;
            if (isUploaded) {
                isPauseStatus = false;
                toScantron();
            }
        }
    }


    private void singleBgEnd() {
        mBaseTestingFragment.endExamUI();
    }


    private void banzouAudio() {
        if (StringUtils.isPerformance(type)) {
            // Performance types use state 111, which completes to message 1111.
            currState = 111;
            mBaseTestingFragment.checkIfBackGroundFileExist();
            return;
        }
        // The state is set before the file checks because the completion of whatever they play is
        // routed by it.
        currState = 51;
        PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
        if (StringUtils.isSing(practiceBean, type)) {
            headSetMode();

            initRecordAnimation();
            mBaseTestingFragment.checkIfBanzouFileExist();
        } else {
            if (StringUtils.isSingleFragment(practiceBean)) {
                mBaseTestingFragment.checkIfBackGroundFileExist();
            } else {
                mBaseTestingFragment.toBit();
            }
        }
    }

    public void realToBit(final Bundle bundle) {
        mDialogBitFragment = DialogBitFragmentByPeng.newInstance(bundle);
        // Dialog shown under the fragment tag "bit".
        DialogHelp.showSpecifiedFragmentDialog(mDialogBitFragment, fragmentManager, "bit");
    }


    public void startBitAnimation() {
        mBaseTestingFragment.startBitAnimation();
    }


    private void startExamAudio() {
        if (StringUtils.isRhythm(practiceBeanArrayList.get(currItem).question_type, practiceBeanArrayList.get(currItem).stype)) {
            if (canSetScroll) {
                // Rhythm questions lock paging while the start prompt plays, unless canSetScroll
                // has been cleared.
                viewpager.setNoScroll(true);//设置viewpager不能滑动
            }
        }
        currState = 71;
        initMediaPlayer(R.raw.start_anwser_femail);

        mBaseTestingFragment.startExamAudioUI();

        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });

        canStartPlay();

    }

    private void secondPassAudio() {
        currState = 31;
        initMediaPlayer(R.raw.second_pass_femail);
        mBaseTestingFragment.secondPassAudioUI();

        // Sends 311 directly, without onCompletionCallback and its release, as in firstPassAudio.
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.obtainMessage(311).sendToTarget();
            }
        });

        canStartPlay();
    }



    private void mainAudio() {
        mBaseTestingFragment.checkIfBackGroundFileExist();
    }

    public void realMainAudio(String fileName) {
        // On failure the pause UI is shown. The item and record variants return without it.
        if (!initMediaPlayer(fileName)) {
            mBaseTestingFragment.pauseUI();
            return;
        }
        mBaseTestingFragment.realMainAudioUI();

        // reBind must come before reload, because reload dereferences mTestingService. Each
        // returns true after taking the pause path, and the caller must then stop.
        if (reBind()) {
            return;
        }

        if (reload(fileName)) {
            return;
        }

        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    public void realItemAudio(String fileName) {
        currState = 101;
        if (!initMediaPlayer(fileName)) {
            return;
        }

        if (reBind()) {
            return;
        }

        if (reload(fileName)) {
            return;
        }

        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();
    }

    public void realRecordAudio(String fileName) {
        currState = 161;
        if (!initMediaPlayer(fileName)) {
            return;
        }

        if (reBind()) {
            return;
        }

        if (reload(fileName)) {
            return;
        }

        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();

    }

    /**
     * A null player after init is treated as an unplayable cached file. The file under G.APP_MUSIC
     * is deleted and the pause button is clicked with musicError set.
     */
    private boolean reload(String fileName) {
        if (mTestingService.getmMediaPlayer() == null) {
            File f = new File(G.APP_MUSIC + File.separator + fileName);
            if (f.exists()) {
                f.delete();
            }
            musicError = true;
            tv_pause.performClick();
            return true;
        }
        return false;
    }


    public void realRecordAudioInPath(String path) {
        currState = 161;
        // The result is not checked here; a null player is caught below and the file at the given
        // absolute path is deleted.
        initMediaPlayerByPath(path);

        if (reBind()) {
            return;
        }

        if (mTestingService.getmMediaPlayer() == null) {
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
            musicError = true;
            tv_pause.performClick();
            return;
        }

        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        canStartPlay();

    }


    /**
     * With no bound service, a rebind is started and playback is abandoned through the pause
     * button with musicError set.
     */
    private boolean reBind() {
        if (mTestingService == null) {
            bindServiceConnection();
            musicError = true;
            tv_pause.performClick();
            return true;
        }
        return false;
    }

    //设置当前状态为重播节点
    public void setCurrStateReplay() {
        canPlayAudio = true;
        setSpeakerphoneOn(true);

        PracticeBean bean = practiceBeanArrayList.get(currItem);
        if ((type == 4 || type == 3 || type == 11) && 1 == bean.isSubmit) {
            currState = 151;
            mHandler.obtainMessage(1511).sendToTarget();
        } else if (StringUtils.isPerformance(type)) {
            currState = 151;
            mHandler.obtainMessage(1511).sendToTarget();
        } else {
            if (StringUtils.isSingleFragment(bean)) {
                currState = 131;
                mHandler.obtainMessage(1311).sendToTarget();
            } else if (type == 10 && 3 == StringUtils.parseInt(bean.type)) {
                currState = 131;
                mHandler.obtainMessage(1311).sendToTarget();
            } else {
                currState = 141;

                if ((type == 4 || type == 3) && !StringUtils.isRhythm(bean.question_type, bean.stype)) {
                    setFinishEnable(false);
                }

                mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);
                mHandler.obtainMessage(1411).sendToTarget();

                initRecordAnimation();

                // The countdown starts 100 ms after clearAnimation, on the next handler turn.
                mBaseTestingFragment.iv_animation.clearAnimation();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBaseTestingFragment.v_bg.setVisibility(View.VISIBLE);
                        initReadyDaojishiAnimation();
                    }
                }, 100);
            }
        }
    }

    public void setCurrStateBit() {
        currState = 121;
    }


    /**
     * Releases the finished player before routing, then turns the state into its handler message,
     * mostly state * 10 + 1. The replay states 131 and 151 both reuse 611.
     */
    private void onCompletionCallback(MediaPlayer mp) {
        MediaUtils.release(mp);
        switch (currState) {

            case 11:
                canPlayAudio = true;
                this.mHandler.obtainMessage(111).sendToTarget();
                break;
            case 21://第一遍完成
            case 31:
                PracticeBean pb = practiceBeanArrayList.get(currItem);
                // Goes straight on with 411 unless custom_select is "1" and a real selection
                // exists, meaning select is non-empty and not "-1". Only then is the multiple
                // pause shown.
                if (StringUtils.isEmpty(pb.custom_select) || !"1".equals(pb.custom_select) || StringUtils.isEmpty(pb.select) || "-1".equals(pb.select)) {
                    this.mHandler.obtainMessage(411).sendToTarget();
                } else {
                    showMultiplePause();
                }
                break;
            case 51:
                this.mHandler.obtainMessage(511).sendToTarget();
                break;
            case 61:
                this.mHandler.obtainMessage(611).sendToTarget();
                break;
            case 71:
                this.mHandler.obtainMessage(711).sendToTarget();
                break;
            case 81:
                this.mHandler.obtainMessage(811).sendToTarget();
                break;
            case 101:
                this.mHandler.obtainMessage(1011).sendToTarget();
                break;
            case 111:
                this.mHandler.obtainMessage(1111).sendToTarget();
                break;
            case 131:
                this.mHandler.obtainMessage(611).sendToTarget();
                break;
            case 151:
                this.mHandler.obtainMessage(611).sendToTarget();
                break;
            case 161:
                this.mHandler.obtainMessage(1611).sendToTarget();
                break;
            default:
                break;
        }
    }

    public void startCountdownAnimation() {
        startRecordAnimation();

        // Both runnables fire together after 3500 ms. They are fields, so removeCallbacks can
        // cancel them.
        this.mHandler.postDelayed(mVoiceLineRunnable, 3500);
        this.mHandler.postDelayed(mAnimationEndRunnable, 3500);
    }


    public void firstPassAudio() {
        {
            mBaseTestingFragment.iv_start_exam.setVisibility(View.VISIBLE);
            mBaseTestingFragment.iv_start_exam.setEnabled(true);
            setEBookStartTextColor();
        }
        currState = 21;
        initMediaPlayer(R.raw.first_pass_femail);
        mBaseTestingFragment.firstPassAudioUI();
        // This listener sends 211 directly and skips onCompletionCallback, so MediaUtils.release
        // is not called here.
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.obtainMessage(211).sendToTarget();
            }
        });

        canStartPlay();
    }


    /**
     * When canPlayAudio is false the player stays prepared but not started, and isAudioPlayDone
     * keeps its old value.
     */
    private void canStartPlay() {
        if (canPlayAudio) {
            isAudioPlayDone = false;
            mTestingService.getmMediaPlayer().start();
        }
    }


    /**
     * 上传音频
     */
    private void uploadWithTag(final int index, final String wavPath) {
        // Runs on the handler thread. The index is checked there because the list is read when the
        // runnable runs, not when it is posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //判断下index的值
                if (index < 0 || index >= practiceBeanArrayList.size())
                    return;
                practiceBeanArrayList.get(index).local_wave_path = wavPath;
                if (StringUtils.isSingleUploadAnswer(isGame, type)) {
                    {
                        showProgress(false, "正在上传录音文件");
                    }

                } else {
                    sendEvent(new UploadMusicEvent(mUploadList));
                }
                File f = new File(wavPath);
                PracticeBean bean = practiceBeanArrayList.get(index);
                String tag;
                // The tag is "index" or "index-custom_select_id2", e.g. "3-17". If the custom
                // selection changed since the last upload, the old tag's upload is cancelled
                // first.
                if (!StringUtils.isEmpty(bean.custom_select) && "1".equals(bean.custom_select)) {
                    tag = index + "-" + bean.custom_select_id2;
                    if (!StringUtils.isEmpty(bean.custom_select_last_id2) && !bean.custom_select_last_id2.equals(bean.custom_select_id2)) {
                        String lastTag = index + "-" + bean.custom_select_last_id2;
                        iUploadPresenter.cancleUploadTag(new OkHttpNetCenter.OnTagCalcelListener() {
                            @Override
                            public void onTagCalcel(Object tag) {
                            }
                        }, lastTag);
                    }
                    // Remembered so the next upload for this index can cancel this one.
                    bean.custom_select_last_id2 = bean.custom_select_id2;
                } else {
                    tag = index + "";
                }
                iUploadPresenter.uploadWithTag(f, new UIProgressListener(tag) {
                    @Override
                    public void onUIStart(long currentBytes, long contentLength, boolean done) {
                        super.onUIStart(currentBytes, contentLength, done);
                    }

                    @Override
                    public void onFailed(final Object tag) {
                        // Posted so dealUploadError runs on the handler thread, not the upload
                        // callback's thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dealUploadError(tag, false);
                            }
                        });
                    }

                    @Override
                    public void onUIProgress(long currentBytes, long contentLength, boolean done, Object tag) {
                        // Recovers the index from the part before "-". Progress is stored only for
                        // indices already in mUploadList, but an event is sent on every call.
                        String tag2 = (String) tag;
                        int index = 0;
                        if (tag2.contains("-")) {
                            String[] tagStrs = tag2.split("-");
                            index = StringUtils.parseInt(tagStrs[0]);
                        } else {
                            index = StringUtils.parseInt(tag2);
                        }

                        if (mUploadList.get(index) != null) {
                            mUploadList.get(index).contentLength = contentLength;
                            mUploadList.get(index).currentBytes = currentBytes;
                        }
                        sendEvent(new UploadMusicEvent(mUploadList));
                    }

                    @Override
                    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
                        super.onUIFinish(currentBytes, contentLength, done);
                        sendEvent(new UploadMusicEvent(mUploadList));
                    }
                }, tag
                );
            }
        });


    }


    List<Float> tempVolumeList;

    /**
     * Reads the buffer as 16-bit little-endian PCM; an odd trailing byte is dropped by length / 2.
     * Returns 20·log10(max / 0.6), e.g. a peak of 6000 gives log10(10000) = 4, so 80.
     */
    private double getMaxAmplitude(byte[] mByteBuffer, int bufferReadResult) {
        short[] shortBuffer = new short[mByteBuffer.length / 2];
        ByteBuffer.wrap(mByteBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortBuffer);

        float maxAmplitude = 0;
        for (short value : shortBuffer) {
            // The comparison is signed, so only positive samples can raise the peak. A buffer with
            // no positive sample leaves it at 0, log10(0) is negative infinity, and the int cast
            // turns that into Integer.MIN_VALUE.
            if (value >= maxAmplitude) {
                maxAmplitude = value;
            }
            // Normalised by 32767, so -32768 gives slightly above 1 after Math.abs. tempVolumeList
            // is created on first use and grows by one entry per sample on every call.
            float volume = value / 32767f;
            if (tempVolumeList == null) {
                tempVolumeList = new ArrayList<>();
            }
            tempVolumeList.add(Math.abs(volume));
        }
        return (int) (20 * Math.log10(maxAmplitude / 0.6));
    }


    @Override
    public void finish() {
        // Unregisters from AppManager before the framework finishes the activity.
        AppManager.getAppManager().removeActivity(this);
        super.finish();
    }

    /**
     * Inner, non-static class: each Upload holds a reference to this activity.
     */
    public class Upload {
        public long currentBytes;
        public long contentLength;//总量
        public int index;
        public String wavPath;
        public UploadState state;
        public boolean isUploaded;
        public String musicUrl;


    }
}

package com.renvovel.student.modules.practice.widget;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.greendao.practice.PracticeDaoUtil;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.event.ChooseColorEnent;
import com.renvovel.student.event.FillColorEvent;
import com.renvovel.student.event.HideColorBanEvent;
import com.renvovel.student.interfaces.IUploadPresenter;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.practice.adapter.PaintMatchColorOptionGridAdapter;
import com.renvovel.student.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.renvovel.student.modules.practice.beans.MatchAnswerColorBean;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.audio.AudioRecordFunc;
import com.fenbevel.utils.MyLogUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity
        implements IUploadView, OnClickCancleListener, OnClickOkListener, ITestingView,
        IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback,
        GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView,
        TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView,
        OperatingBookView {

    @Bind(R.id.tv_finish_or_scantron)
    TextView tv_finish_or_scantron;
    @Bind(R.id.tv_pause)
    TextView tv_pause;
    @Bind(R.id.ll_review)
    FrameLayout ll_review;
    @Bind(R.id.upload_red)
    View upload_red;
    @Bind(R.id.iv_collect_or_remove)
    ImageView iv_collect_or_remove;

    @Bind(R.id.viewpager)
    TestingViewPager viewpager;

    @Bind(R.id.fl_upload)
    FrameLayout fl_upload;
    @Bind(R.id.ll_color_option)
    LinearLayout ll_color_option;
    @Bind(R.id.gridview_color)
    MyGridView gridview_color;
    @Bind(R.id.tv_e_book_mulu)
    TextView tv_e_book_mulu;
    @Bind(R.id.image_close)
    ImageView image_close;

    private PracticeFragmentPagerAdapter adapter;

    private DialogBitFragmentByPeng mDialogBitFragment;

    private AudioRecordFunc audioRecordFunc;

    PaintMatchColorOptionGridAdapter colorOptionGridAdapter;
    List<MatchAnswerColorBean> colorOptionsBeanList;
    List<Float> tempVolumeList;

    private int lastItem = 0;
    private int currItem = 0;

    private Map<Integer, Upload> mUploadList = new TreeMap<>();
    private Map<Integer, Float> volumeList = new TreeMap<>();

    private ArrayList<PracticeBean> practiceBeanArrayList;
    private String paper_id;

    private boolean canSetScroll = true;

    protected SharedElementCallback mSharedElementCallback;
    @Bind(R.id.practice_num)
    TextView practice_num;

    @Bind(R.id.ll_finish)
    LinearLayout ll_finish;

    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;

    @Bind(R.id.tv_collect)
    TextView tv_collect;

    private IUploadPresenter iUploadPresenter;

    protected Bundle mTmpReenterState;

    private String fileName;
    public BaseTestingFragment mBaseTestingFragment;
    ValueAnimator mAnimation_time;

    int index = 0;
    int i = 0;
    @Bind(R.id.sdv_hint_slide_right)
    SimpleDraweeView sdv_hint_slide_right;
    private long startTime;
    private long endTime;

    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(this);
        ll_review.setOnClickListener(this);
        tv_e_book_mulu.setOnClickListener(this);

        gridview_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every option is cleared before the tapped one is marked.
                for (MatchAnswerColorBean matchAnswerColorBean : colorOptionsBeanList) {
                    matchAnswerColorBean.isChoosed = false;
                }
                colorOptionsBeanList.get(position).isChoosed = true;
                colorOptionGridAdapter.updateList(colorOptionsBeanList);
                MatchAnswerColorBean matchAnswerColorBean = colorOptionsBeanList.get(position);
                // paint_type 1 sends a choose event, 2 sends a fill event. Any other value only
                // updates the highlight.
                if (matchAnswerColorBean.paint_type == 1) {
                    sendEvent(new ChooseColorEnent(matchAnswerColorBean.test_index, matchAnswerColorBean.image_index, matchAnswerColorBean.index, matchAnswerColorBean.color, matchAnswerColorBean.image_size));
                } else if (matchAnswerColorBean.paint_type == 2) {
                    sendEvent(new FillColorEvent(matchAnswerColorBean.test_index, matchAnswerColorBean.image_index, matchAnswerColorBean.index, matchAnswerColorBean.image_size, matchAnswerColorBean.colors));
                }
            }
        });

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_color_option.setVisibility(View.GONE);
                sendEvent(new HideColorBanEvent(currItem));
            }
        });

        fl_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isAllUploadedAndChecked returns true, only the toast is shown and the
                // upload view is not opened.
                if (isAllUploadedAndChecked()) {
                    showErrorToast("无音频上传");
                    return;
                }
                showUploadMusic();
            }
        });
        audioRecordFunc.setOnRecordListener(new AudioRecordFunc.OnRecordListener() {
            @Override
            public void recordBytes(byte[] bytes, int length) {
                // Message 2001 carries the recorded buffer in obj and the valid byte count in
                // arg1.
                Message msg = mHandler.obtainMessage(2001);
                msg.arg1 = length;
                msg.obj = bytes;
                mHandler.sendMessage(msg);
            }

            @Override
            public void recordBytesError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("没有录音权限，请到设置->权限管理中添加录音权限");
                    }
                });

            }
        });

        audioRecordFunc.setOnRecordCloseCallback(new AudioRecordFunc.OnRecordCloseCallback() {
            @Override
            public void onClose(int recordType, final int index) {
                final String wavPath = G.APP_RECORD + fileName;
                // Setting select to "-1" has effects elsewhere: cachePractice skips the question,
                // and reselecting the page replays the description instead of showing the finished
                // state.
                practiceBeanArrayList.get(index).local_wave_path = wavPath;
                practiceBeanArrayList.get(index).select = "-1";
                // Views are touched only inside the posted Runnable, so they change on mHandler's
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initUploadAnimation();
                        upload_red.setVisibility(View.VISIBLE);
                        adapter.getItem(index).myRecordStatus();
                    }
                });

                // For type 10 the local path and UI are still updated, but nothing is uploaded.
                if (type == 10) {
                    return;
                }

                //有正在上传的就取消
                if (mUploadList.get(index) != null && (mUploadList.get(index).state.value == UploadState.UPLOADING.value || mUploadList.get(index).state.value == UploadState.CHECKING.value)) {
                    iUploadPresenter.cancleUploadTag(new OkHttpNetCenter.OnTagCalcelListener() {
                        @Override
                        public void onTagCalcel(Object success) {

                        }
                    }, index);
                }

                //开始重新上传
                int cnt = 0;
                for (Float f : tempVolumeList) {
                    if (f > 0.08) cnt++;
                }

                //音量比大于0.08的数量与index对应上
                float v = (float) cnt / tempVolumeList.size();
                volumeList.put(index, v);
                // Cleared after each recording so the next question's ratio counts only its own
                // samples.
                tempVolumeList.clear();

                Upload upload = new Upload();
                upload.index = index;
                upload.isUploaded = false;
                upload.state = UploadState.UPLOADING;
                upload.wavPath = wavPath;
                // put replaces any earlier Upload for the same question. The TreeMap keeps entries
                // ordered by page index.
                mUploadList.put(index, upload);
                uploadWithTag(index, wavPath);
            }
        });
        ll_collect.setOnClickListener(this);
        ll_finish.setOnClickListener(this);
        tv_pause.setOnClickListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                speakerMode();

                //停止当前页面的音频及背景
                mBaseTestingFragment.releaseHandler();
                mBaseTestingFragment.recordAudioDoneUI();
                mBaseTestingFragment.isClickedReplay(false);
                mBaseTestingFragment = adapter.getItem(position);

                cancelTags();
                cancelDownByHand = false;

                // currItem still holds the page being left until it is reassigned below, so time,
                // stopRecord and HideColorBanEvent all apply to the previous question. Time rounds
                // up to whole seconds, e.g. 1200 ms gives 2.
                endTime = System.currentTimeMillis();
                practiceBeanArrayList.get(currItem).time = (int) Math.ceil((endTime - startTime) / 1000.0);
                stopRecord(2, currItem);
                startTime = System.currentTimeMillis();

                removeCallbacksAndMessages();
                if (mBaseTestingFragment.fl_music_reupload != null) {
                    mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);
                }
                ll_color_option.setVisibility(View.GONE);
                sendEvent(new HideColorBanEvent(currItem));
                realseMediaPlayer();

                if (mDialogBitFragment != null) {
                    // commitAllowingStateLoss lets the dialog be removed even after the activity
                    // state is saved, where commit would throw.
                    fragmentManager.beginTransaction().remove(mDialogBitFragment).commitAllowingStateLoss();
                    mDialogBitFragment = null;
                }

                PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());

                setFl_bottomVisibility(practiceBean);
                eBookPractictEnable(practiceBean);
                int item = position + 1;

                // The slide hint is hidden on the last page and always hidden for types 8 and 9.
                if (item == adapter.getCount()) sdv_hint_slide_right.setVisibility(View.GONE);
                else sdv_hint_slide_right.setVisibility(View.VISIBLE);
                if (type == 8 || type == 9) sdv_hint_slide_right.setVisibility(View.GONE);
                // Runs before currItem changes. The log line reports the previous index, but the
                // stored record is the newly selected page's bean.
                if (type == 7) cachePractice(practiceBean);
                startTime = endTime;
                lastItem = currItem;
                currItem = position;
                practice_num.setText("(" + item + "/" + total + ")");

                if (mAnimation_time != null) {
                    mAnimation_time.cancel();
                    if (mBaseTestingFragment.iv_animation != null) {
                        mBaseTestingFragment.iv_animation.clearAnimation();
                    }
                }
                if (type != 10) {
                    // For stype 2 with question_type 5, collecting is disabled and the plain
                    // collect label is shown whatever is_favorite holds.
                    if (practiceBean.stype == 2 && practiceBean.question_type == 5) {
                        ll_collect.setEnabled(false);
                        tv_collect.setEnabled(false);
                        iv_collect_or_remove.setImageResource(com.renvovel.student.R.mipmap.collect);
                        tv_collect.setText(getResources().getString(com.renvovel.student.R.string.collection));
                    } else {
                        ll_collect.setEnabled(true);
                        tv_collect.setEnabled(true);
                        if (practiceBean.is_favorite == 1) {
                            iv_collect_or_remove.setImageResource(com.renvovel.student.R.drawable.bg_collected_selector);
                            tv_collect.setText(getResources().getString(com.renvovel.student.R.string.cancel_collection));
                        } else {
                            iv_collect_or_remove.setImageResource(com.renvovel.student.R.drawable.bg_collect_selector);
                            tv_collect.setText(getResources().getString(com.renvovel.student.R.string.collection));
                        }
                    }

                }
                if (!StringUtils.isPerformance(type)) {
                    resumeStatus(practiceBean.question_type);
                    // "-1" plays the description audio. Any other value shows the finished state
                    // and returns early.
                    if (practiceBean.select.equals("-1")) {
                        descriptionAudio();
                    } else {
                        collectionErrorClickRecord();
                        mBaseTestingFragment.endExamUI();
                        mBaseTestingFragment.myRecordStatus();
                        return;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Scrolling may be set only while the pager is idle (state 0).
                canSetScroll = (state == 0);
            }
        });
    }

    private void cachePractice(PracticeBean practiceBean) {
        MyLogUtil.d("TestingActivity", currItem + "题目:\r\n" + "id" + practiceBeanArrayList.get(currItem).id
                + "\r\n" + "用时" + practiceBeanArrayList.get(currItem).time + "\r\n"
                + "选项" + practiceBeanArrayList.get(currItem).select + "\r\n");
        String paper_id = this.paper_id;
        String student_id = mLoginInfo.student_id;
        String id = practiceBean.id;
        String time = String.valueOf(practiceBean.time);
        String select = practiceBean.select;
        // A "-1" select is never cached, and neither is anything without a paper_id. A null select
        // still reaches the DAO.
        if (select != null && select.equals("-1")) {
            return;
        }
        if (paper_id != null) {
            PracticeDaoUtil.addPractice(paper_id, student_id, id, time, select);
        }
    }

    private void eBookPractictEnable(PracticeBean practiceBean) {
        // For types 11, 4 and 3, a submitted question disables finishing and hides the bottom
        // controls. Otherwise finishing is re-enabled.
        if (type == 11 || type == 4 || type == 3) {
            if (practiceBean.isSubmit == 1) {
                setFinishEnable(false);
                mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
            } else {
                setFinishEnable(true);
            }
        }
    }

    private void setFinishEnable(boolean b) {
        tv_finish_or_scantron.setEnabled(b);
        ll_finish.setEnabled(b);
    }

    /**
     * Ligature and paint tests do nothing here. Only single-fragment questions go to the
     * background check, and all remaining types go to firstPassAudio.
     */
    private void waitFiveAudio() {
        PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
        if (StringUtils.isSingleFragment(practiceBean)) {
            currState = 81;
            mBaseTestingFragment.checkIfBackGroundFileExist();
        } else if (StringUtils.isLigature(practiceBean)) {
        } else if (StringUtils.isPaintTest(practiceBean)) {
        } else {
            firstPassAudio();
        }
    }

    /**
     * Single-fragment, ligature, paint-expression and paint-test questions all fall through to the
     * background check with state 81. Every other type returns after firstPassAudio.
     */
    private void afterDescriptionDone() {
        PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
        if (StringUtils.isSingleFragment(practiceBean)) {

        } else if (StringUtils.isLigature(practiceBean)) {

        } else if (StringUtils.isPaintExpression(practiceBean)) {

        } else if (StringUtils.isPaintTest(practiceBean)) {

        } else {
            firstPassAudio();
            return;
        }
        currState = 81;
        mBaseTestingFragment.checkIfBackGroundFileExist();
    }

    public boolean cancelDownByHand = false;

    public class Upload {
        public int index;
        public String wavPath;
        public String musicUrl;
        public long contentLength;
        public long currentBytes;
        public UploadState state;
        public boolean isUploaded;
    }

    /**
     * States are compared by their numeric value, so these codes must stay distinct.
     */
    public enum UploadState {
        UPLOADFAILED(1), UPLOADED(2), UPLOADING(3), CHECKING(4), CHECKFAILED(5);
        public int value;

        UploadState(int value) {
            this.value = value;
        }
    }

    TestBean bean = new TestBean();
    public int collection;
    private int total;
    private boolean isUploaded = false;
    /**
     * Volatile because the state is read and written from more than one thread. It starts at 11,
     * and 81 is set before the background file check.
     */
    public volatile int currState = 11;

    private void initShareElementCallback() {
        mSharedElementCallback = new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // A non-null reenter state means the user is returning to this activity. If paging
                // moved away from the starting position, the shared element is remapped to the
                // image of the page now shown.
                if (mTmpReenterState != null) {
                    int startingPosition = mTmpReenterState.getInt("extra_start_position");
                    int currentPosition = mTmpReenterState.getInt("extra_current_position");
                    if (startingPosition != currentPosition) {
                        // Since we have the ViewPager, let's find the View via the adapter
                        BaseTestingFragment currentFragment = adapter.getItem(viewpager.getCurrentItem());
                        ImageView newSharedElement = currentFragment.getNewSharedElement(currentPosition);
                        if (newSharedElement != null) {
                            names.clear();
                            // The key must match the "image" + position transition name the
                            // fragment uses, or the view is not matched.
                            names.add("image" + currentPosition);

                            sharedElements.clear();
                            sharedElements.put("image" + currentPosition, newSharedElement);
                        }
                    }
                    // Cleared so the next mapping is treated as an exit.
                    mTmpReenterState = null;
                } else {
                    // If mTmpReenterState is null, then the Activity is exiting.
                    View statusBar = findViewById(android.R.id.statusBarBackground);
                    View navigationBar = findViewById(android.R.id.navigationBarBackground);
                    // getTransitionName exists only from API 21. The system bars are added so they
                    // take part in the transition instead of being drawn over it.
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (navigationBar != null) {
                            names.add(navigationBar.getTransitionName());
                            sharedElements.put(navigationBar.getTransitionName(), navigationBar);
                        }
                        if (statusBar != null) {
                            names.add(statusBar.getTransitionName());
                            sharedElements.put(statusBar.getTransitionName(), statusBar);
                        }
                    }
                }
            }
        };
    }

}

package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.common.views.TimeTextView;
import com.renvovel.student.event.CollectionEvent;
import com.renvovel.student.event.RemovePracticeEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.event.UpdateReadRecordEvent;
import com.renvovel.student.event.UploadMultipleMusicEvent;
import com.renvovel.student.event.UploadMusicEvent;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.bean.EBookReadingRecordBean;
import com.renvovel.student.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.eBook.vo.OperatingBookRequest;
import com.renvovel.student.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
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
import com.renvovel.student.modules.practice.vo.response.CollectionResponse;
import com.renvovel.student.modules.practice.vo.response.DelErrorQuestionResponse;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.audio.AudioRecordFunc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener,
        OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView
        , MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView {

    @Bind(R.id.tv_timer)
    TimeTextView tv_timer;
    private DialogFragmentWithConfirm quitPracticeDialogFragment;
    private DialogFragmentWithConfirm pausePracticeDialogFragment;
    @Bind(R.id.viewpager)
    TestingViewPager viewpager;
    @Bind(R.id.upload_red)
    View upload_red;
    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;
    private PracticeFragmentPagerAdapter adapter;
    private String practice_id;
    private DialogFragmentWithConfirm uploadDialogFragment;
    private LoadPracticesResponse.Data data;
    private AudioRecordFunc audioRecordFunc;
    private boolean isClickQuick = false;
    private int lastItem = 0;
    private int currItem = 0;
    private boolean isShowable = true;
    /**
     * "-1" marks an unanswered question, the same marker the not-done counters test for.
     */
    private String currentSelected = "-1";
    private String homeworkId;
    private boolean isClickFinish = false;
    private boolean isHomeKeyPressed = false;
    private int homeWorkType;
    PowerManager.WakeLock wakeLock = null;
    public int isGame = 0;
    private String fileName;
    private String recordId;

    /**
     * One recording upload per page, stored in mUploadList under the page index.
     */
    public class Upload {
        public int index;
        public boolean isUploaded; // 只是提交过任务，不代表上传并检测成功
        public UploadState state;
        public String musicUrl; //音频地址
        public long contentLength;
        public long currentBytes;
        public String wavPath; //音频地址
    }

    /**
     * Callers compare states by value, so each value must stay distinct.
     */
    public enum UploadState {
        UPLOADFAILED(1), // 上传失败
        UPLOADED(2), // 上传完成
        UPLOADING(3), // 正在上传
        CHECKING(4), // 正在检测
        CHECKFAILED(5); // 检测失败

        public int value;

        UploadState(int value) {
            this.value = value;
        }
    }

    private ArrayList<PracticeBean> practiceBeanArrayList;
    String bookID;//教材ID
    String bookName;//书名
    String bookVersion;//版本名称
    String book_image;//图片地址
    int isMineBook;
    private DialogFragmentWithConfirm checkMusicFragment;
    public BaseTestingFragment mBaseTestingFragment;
    OperatingBookPresenterImpl mOperatPresenter;
    /**
     * TreeMap keeps entries ordered by page index, so iteration runs from the first page to the
     * last.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();
    private boolean isServiceConnected = false;
    private boolean multiple = false;
    int i = 0;
    TestBean bean = new TestBean();
    private boolean isUploaded = false;
    private int notDoneIndex = -1;
    public boolean cancelDownByHand = false;
    /**
     * volatile so a write on one thread is seen by threads that read this flag.
     */
    private volatile boolean canPlayAudio = true;
    private long startTime;
    private long endTime;
    Map<Integer, SubmitEvent> submitEventMap;

    /**
     * Callpack返回
     *
     * @param uploadPhotoResponse
     */
    @Override
    public void uploadWithTagCallback(UploadPhotoResponse uploadPhotoResponse, Object object) {
        // The tag is either "index" or "index-customSelectId". For example, "3-12" gives index 3
        // and custom id "12". Only the first two dash-separated pieces are read, and a tag that is
        // not a String fails the cast.
        String tag = (String) object;
        int index = 0;
        String customSelectID = null;
        if (tag.contains("-")) {
            String[] parts = tag.split("-");
            index = StringUtils.parseInt(parts[0]);
            customSelectID = parts[1];
        } else {
            index = StringUtils.parseInt(tag);
        }
        // When nothing is tracked and the home key was pressed, a late upload result is dropped
        // instead of being applied.
        if (mUploadList.size() == 0 && isHomeKeyPressed) {
            return;
        }
        // 录音上传成功后将url返回
        if (StringUtils.isSing(practiceBeanArrayList.get(index), type)) {
            practiceBeanArrayList.get(index).select = uploadPhotoResponse.getImg_path();
            if (type == 7) {
                cachePractice(practiceBeanArrayList.get(index));
            }
            if (!StringUtils.isEmpty(customSelectID)) {
                practiceBeanArrayList.get(index).custom_select_id = customSelectID;
                sendEvent(new UploadMultipleMusicEvent(index, customSelectID));
            }
        }
        if (StringUtils.isSingleUploadAnswer(isGame, type)) {
            showProgress(false, "正在检测录音文件");
        }
        // In game mode the submit button follows the page currently shown, which may differ from
        // the page whose upload just finished.
        if (isGame == 1) {
            PracticeBean bean = practiceBeanArrayList.get(viewpager.getCurrentItem());
            if (StringUtils.isSing(bean, type) && !bean.select.equals("-1")) {
                gameSubmitEnable();
            }
        }
        if (8 == type || 9 == type) {
            gameSubmitEnable();
        }
        // currentSelected mirrors the answer only when the upload belongs to the page on screen.
        if (currItem == index) {
            currentSelected = uploadPhotoResponse.getImg_path();
        }
        // Pages without a tracked entry are skipped here, but the voice check below still runs for
        // them.
        Upload upload = mUploadList.get(index);
        if (upload != null) {
            upload.isUploaded = true;
            upload.state = UploadState.CHECKING;
            upload.musicUrl = uploadPhotoResponse.getImg_path();
        }
        checkVoice(uploadPhotoResponse.getImg_path(), StringUtils.parseInt(practiceBeanArrayList.get(index).id), index);
        // Posted through mHandler so that re-enabling finish and clearing the pause flag run on
        // the handler's thread, after this callback returns. Only types 3, 4 and 11 do this.
        if (type == 4 || type == 3 || type == 11) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setFinishEnable(true);
                    isPauseStatus = false;
                }
            });
        }
    }

    /**
     * Only types 7 and 2 show the red upload marker. It stays visible while any entry is
     * uploading, checking, failed to upload or failed its check. It hides only when every entry is
     * UPLOADED or the map is empty.
     */
    private void showUploadState() {
        if (7 == type || 2 == type) {
            boolean havaUpLoading = false;
            boolean havaUpLoadFailed = false;
            boolean havaChecking = false;
            boolean havaCheckFailed = false;
            for (Map.Entry<Integer, Upload> entry : mUploadList.entrySet()) {
                if (entry.getValue().state.value == UploadState.UPLOADING.value) {
                    havaUpLoading = true;
                }
                if (entry.getValue().state.value == UploadState.UPLOADFAILED.value) {
                    havaUpLoadFailed = true;
                }
                if (entry.getValue().state.value == UploadState.CHECKFAILED.value) {
                    havaCheckFailed = true;
                }
                if (entry.getValue().state.value == UploadState.CHECKING.value) {
                    havaChecking = true;
                }
            }
            if (havaUpLoading == false && havaUpLoadFailed == false && havaChecking == false && havaCheckFailed == false) {
                upload_red.setVisibility(View.GONE);
            } else {
                initUploadAnimation();
                upload_red.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 上传失败
     */
    @Override
    public void uploadWithTagCallbackError(Object object) {
        dealUploadError(object, true);
    }

    /**
     * isUpload only decides whether the failure toast appears in the game and type 8/9 branch.
     * Types 11, 4 and 3 only get a toast and leave mUploadList untouched.
     */
    private void dealUploadError(Object object, boolean isUpload) {
        if (isGame == 1 || 8 == type || 9 == type) {
            hideProgress();
            isPauseStatus = false;
            if (isUpload) {
                showErrorToast("录音上传失败");
            }
            mBaseTestingFragment.fl_music_reupload.setVisibility(View.VISIBLE);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            mBaseTestingFragment.tv_longclick.setText("重新上传");
        } else if (11 == type || type == 4 || type == 3) {
            showErrorToast("录音上传失败");
        } else {
            if (mUploadList.size() == 0) {
                upload_red.setVisibility(View.GONE);
                return;
            }
            // The same tag format as the success callback. "5-abc" marks entry 5 failed, and the
            // whole map is broadcast so listeners can redraw every row.
            String tag = (String) object;
            int index = 0;
            if (tag.contains("-")) {
                tag = tag.split("-")[0];
                index = StringUtils.parseInt(tag);
            } else {
                index = StringUtils.parseInt(tag);
            }
            if (mUploadList.get(index) != null) {
                mUploadList.get(index).isUploaded = false;
                mUploadList.get(index).state = UploadState.UPLOADFAILED;
            }
            sendEvent(new UploadMusicEvent(mUploadList));
            showUploadState();
        }
    }

    /*
     练习收藏接口回调
     */
    @Override
    public void questionCollectionCallback(CollectionResponse response) {
        // Uses the page shown when the response arrives, so paging away before it returns marks a
        // different question.
        if (response.code == 0) {
            showToast("收藏成功");
            practiceBeanArrayList.get(viewpager.getCurrentItem()).is_favorite = 1;
            setCollected(true, practiceBeanArrayList.get(viewpager.getCurrentItem()));
            sendEvent(new CollectionEvent(true));
        } else {
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void questionCancleCollectionCallback(CollectionResponse response) {
        if (response.code == 0) {
            showToast("取消成功");
            practiceBeanArrayList.get(viewpager.getCurrentItem()).is_favorite = 0;
            setCollected(false, practiceBeanArrayList.get(viewpager.getCurrentItem()));
            sendEvent(new CollectionEvent(false));
        } else {
            showToast("取消收藏失败");
        }
    }

    @Override
    public void delErrorQuestionCallback(DelErrorQuestionResponse response) {
        if (response.code == 0) {
            showToast("已经移除");
            ll_collect.setEnabled(false);
            sendEvent(new RemovePracticeEvent());
        }
    }


    /**
     * 单题提交答案接口回调
     *
     * @param singleTestResultResponse
     */
    @Override
    public void singleTestResultCallback(SingleTestResultResponse singleTestResultResponse) {
        // The result is applied to currItem, the current page at callback time. submitEventMap
        // must already exist, and an earlier submission for the same page is overwritten.
        if (singleTestResultResponse.code == 0) {
            practiceBeanArrayList.get(currItem).isSubmit = 1;
            SubmitEvent pksubmitEvent = new SubmitEvent(singleTestResultResponse.data, currItem);
            submitEventMap.put(currItem, pksubmitEvent);
            mBaseTestingFragment.subscribeSubmitEvent(pksubmitEvent);
            removeCallbacksAndMessages();
            realseMediaPlayer();
            setFinishEnable(false);
            setFl_bottomVisibility(practiceBeanArrayList.get(currItem));
            mBaseTestingFragment.singleDoneUI();
            mBaseTestingFragment.showJiexi();
            showRightToast("提交成功");
        }
    }

    /**
     * Returns the live map, so callers see later submissions and can modify it.
     */
    public Map<Integer, SubmitEvent> getSubmitEvent() {
        return submitEventMap;
    }

    @Override
    public void singleTestResultError() {
        hideProgress();
        showErrorToast("上传失败");
    }

    /**
     * Moves the last recording out of G.APP_RECORD. Returns false when File.renameTo fails, and
     * the old file is then left in place.
     */
    private boolean renameToNewFile(String newPath) {
        File oldfile = new File(G.APP_RECORD + File.separator + fileName);
        File newfile = new File(newPath);
        return oldfile.renameTo(newfile);
    }

    DbUtils commonDB;

    @Override
    protected void onDestroy() {
        if (10 == type) {
            try {
                // The reading record is keyed "uid_bookID", for example uid 42 and book "7" give
                // "42_7". It is saved before super.onDestroy while practiceBeanArrayList and
                // currItem are still usable. The unit index stored is the page index as text.
                EBookReadingRecordBean findById = commonDB.findById(EBookReadingRecordBean.class, mLoginInfo.uid + "_" + bookID);
                if (null == findById) {
                    findById = new EBookReadingRecordBean();
                }
                findById.setId(mLoginInfo.uid + "_" + bookID);
                findById.setUid(mLoginInfo.uid);
                findById.setBookID(bookID);
                findById.setBookName(bookName);
                findById.setBookVersion(bookVersion);
                findById.setBookImage(book_image);
                findById.setIsMineBook(isMineBook);
                findById.setReadTime(System.currentTimeMillis());
                findById.setUnitName("第" + practiceBeanArrayList.get(currItem).unit_name + "单元");
                findById.setUnitIndex(String.valueOf(currItem));
                commonDB.saveOrUpdate(findById);
                sendEvent(new UpdateReadRecordEvent(findById, isMineBook, bookID));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // Teardown order: audio playback is blocked before pending requests are cancelled and the
        // wake lock is released. unregisterReceiver and unbindService throw
        // IllegalArgumentException if the receiver or service was never registered or bound.
        super.onDestroy();
        canPlayAudio = false;
        cancelTags();
        wakeLock.release();
        speakerMode();
        tv_timer.onDestroy();
        tv_timer = null;
        unregisterReceiver(headsetPlugReceiver);
        audioRecordFunc = null;
        unbindService(mServiceConnection);
        isServiceConnected = false;
    }

    /**
     * 结束滑动
     */
    @Override
    public void swipeLeftCallback() {
        // Swiping left on the last page finishes the practice only while isShowable is true.
        if (currItem == adapter.getCount() - 1 && isShowable) {
            finishPractice();
        }
    }

    private void toScantron() {
        // The answer sheet opens only outside game mode and for types other than 8 to 11. It is
        // started with request code 1000.
        if (isGame == 0 && 8 != type && 9 != type && 10 != type && 11 != type) {
            PracticeBean bean = practiceBeanArrayList.get(viewpager.getCurrentItem());
            endTime = System.currentTimeMillis();
            // Rounds elapsed time up to whole seconds, for example 2500 ms gives 3. This is stored
            // on the current question even when the dialog check below returns early.
            bean.time = (int) Math.ceil((endTime - startTime) / 1000.0);
            if (uploadDialogFragment != null && uploadDialogFragment.isVisible()) {
                return;
            }
            lastItem = viewpager.getCurrentItem();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", data);
            bundle.putString("homeworkId", homeworkId);
            bundle.putString("recordId", recordId);
            bundle.putString("practice_id", practice_id);
            bundle.putInt("type", type);
            // "sum" counts questions whose select is still "-1", meaning unanswered.
            bundle.putInt("sum", calcNumberHaveNotDone());
            bundle.putInt("homeWorkType", homeWorkType);
            toActivityForResult(ScantronActivity.class, bundle, 1000);
        }
    }



    private int calcNumberHaveNotDone() {
        int size = 0;
        for (PracticeBean practiceBean : practiceBeanArrayList) {
            if ("-1".equals(practiceBean.select)) {
                ++size;
            }
        }
        return size;
    }


    /**
     * Returns page indices of unanswered questions in order and points notDoneIndex at the first
     * one. notDoneIndex keeps its old value when every question is answered.
     */
    private List<Integer> checkPractice() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < practiceBeanArrayList.size(); i++) {
            if ("-1".equals(practiceBeanArrayList.get(i).select)) {
                list.add(i);
            }
        }
        if (list.size() > 0) {
            notDoneIndex = list.get(0);
        }
        return list;
    }

    /**
     * 取消弹窗按钮
     */
    @Override
    public void onClickCancle(String flag) {
        isPauseStatus = false;
        canPlayAudio = true;
        switch (flag) {
            case "QUIT":
                // When multiple is set, cancelling QUIT clears the flag and starts the exam
                // instead of leaving.
                if (multiple) {
                    multiple = false;
                    Log.e(TAG, "onClickCancle: multiple");
                    startExam();
                } else {
                    Log.e(TAG, "onClickCancle: 保存逻辑在这里么？");
                    isClickQuick = true;
                    finishGame();
                    finishDelError();
                    finish();
                }
                break;
            case "UPLOAD":
                hideProgress();
                uploadDialogFragment.dismiss();
                isClickFinish = false;
                canPlayAudio = true;
                cancelDownByHand = false;
                viewpager.setNoScroll(false);
                speakerMode();
                resetRecordStatus();
                descriptionAudio();
                // When nothing is left to upload or check, the user only gets a toast and the
                // upload list is not opened.
                if (isAllUploadedAndChecked()) {
                    showErrorToast("无音频上传");
                    return;
                }
                showUploadMusic();
                break;
            case "PAUSE":
                finishGame();
                finishDelError();
                finish();
                break;
            case "CHECK_VOICE":
                canPlayAudio = true;
                cancelDownByHand = false;
                checkMusicFragment.dismiss();
                speakerMode();
                resetRecordStatus();
                descriptionAudio();
                break;
        }
    }

    private boolean isPauseStatus = false;

    /**
     * 确认弹窗按钮
     */
    @Override
    public void onCLickOk(String flag) {
        // For the plain "QUIT" case, confirming only dismisses the dialog and resumes the
        // question. Leaving happens in onClickCancle, so the two buttons act the opposite of what
        // their names suggest.
        isPauseStatus = false;
        canPlayAudio = true;
        viewpager.setNoScroll(false);
        setReviewNoScroll();
        switch (flag) {
            case "QUIT":
                // Type 10 sends an OperatingBook request with type 0 for this textbook instead of
                // closing.
                if (type == 10) {
                    showProgress("请稍等");
                    OperatingBookRequest bookRequest = new OperatingBookRequest();
                    bookRequest.type = 0;
                    bookRequest.textbook_id = StringUtils.parseInt(bookID);
                    mOperatPresenter.OperatingBook(bookRequest);
                } else if (multiple) {
                    multiple = false;
                    examEnd();
                    Log.e(TAG, "onCLickOk: multiple");
                } else {
                    Log.e(TAG, "onCLickOk: 保存逻辑在这里么？");
                    canPlayAudio = true;
                    cancelDownByHand = false;
                    quitPracticeDialogFragment.dismiss();
                    speakerMode();
                    resetRecordStatus();
                    descriptionAudio();
                }
                break;
            case "UPLOAD":
                uploadDialogFragment.dismiss();
                toScantron();
                break;
            case "PAUSE":
                canPlayAudio = true;
                cancelDownByHand = false;
                pausePracticeDialogFragment.dismiss();
                speakerMode();
                resetRecordStatus();
                descriptionAudio();
                break;
            case "CHECK_VOICE":
                checkMusicFragment.dismiss();
                break;
        }
    }

    /**
     * Performance types keep their state. Otherwise the timer restarts, the current question's
     * controls are rebuilt, and recording is stopped with (0, 0).
     */
    private void resetRecordStatus() {
        if (StringUtils.isPerformance(type)) {
            return;
        }
        tv_timer.restart();
        resumeStatus(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type);
        stopRecord(0, 0);
    }

    /**
     * The switch uses question_type, but stype is read from the current page. stype 1 usually
     * rebuilds recording and stype 2 a choice or matching view, but 10 and 11 differ. Some stype 2
     * cases do nothing, and unknown types fall back to recording.
     */
    private void resumeStatus(int question_type) {
        PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
        switch (question_type) {
            case 1:
            case 2:
                initSingle();
                break;
            case 3:
                if (practiceBean.stype == 2) {
                    initSingle();
                } else if (practiceBean.stype == 1) {
                    initRecord();
                }
                break;
            case 4:
                if (practiceBean.stype == 2) {
                    initLigature();
                } else if (practiceBean.stype == 1) {
                    initRecord();
                }
                break;
            case 5:
                if (practiceBean.stype == 2) {

                } else if (practiceBean.stype == 1) {
                    initRecord();
                }
                break;
            case 6:
                if (practiceBean.stype == 2) {

                } else if (practiceBean.stype == 1) {
                    initRecord();
                }
                break;
            case 7:
                if (practiceBean.stype == 2) {
                } else if (practiceBean.stype == 1) {
                    initRecord();
                }
                break;
            case 8:
                if (practiceBean.stype == 2) {

                } else if (practiceBean.stype == 1) {
                    initRecord();
                }
                break;
            case 9:
                if (practiceBean.stype == 2) {

                } else if (practiceBean.stype == 1) {
                    initRecord();
                }
                break;
            case 10:
                if (practiceBean.stype == 2) {

                } else if (practiceBean.stype == 1) {
                    initSingle();
                }
                break;
            case 11:
                if (practiceBean.stype == 2) {
                    initSingle();
                } else if (practiceBean.stype == 1) {
                    initLigature();
                }
                break;
            default:
                initRecord();
        }
    }
}

package com.renvovel.student.modules.practice.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.RedLine;
import com.renvovel.student.event.ChooseColorEnent;
import com.renvovel.student.event.EBookChangeEnjoyMusicEvent;
import com.renvovel.student.event.FillColorEvent;
import com.renvovel.student.event.MultipleMusicEvent;
import com.renvovel.student.event.PaintDragLineEvent;
import com.renvovel.student.event.PaintFillInAnswEvent;
import com.renvovel.student.event.PaintPuzzleEvent;
import com.renvovel.student.event.PaintSortEvent;
import com.renvovel.student.event.RecheckMusicEvent;
import com.renvovel.student.event.ReuploadMusicEvent;
import com.renvovel.student.event.ShowMatchColorOptionEvent;
import com.renvovel.student.event.UploadMusicEvent;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.practice.adapter.PaintMatchColorOptionGridAdapter;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.FillInAnswer;
import com.renvovel.student.modules.practice.beans.MatchAnswerColorBean;
import com.renvovel.student.modules.practice.beans.PaintFillColorAnswer;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 考试时,答题页面
 */
public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener,
        OnClickOkListener, ITestingView, IUploadGameView,
        View.OnClickListener, LastPageSwipeLeftCallback,
        GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView
        , TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView {
    public int collection = 0;



    @Bind(R.id.gridview_color)
    MyGridView gridview_color;
    @Bind(R.id.ll_color_option)
    LinearLayout ll_color_option;
    PaintMatchColorOptionGridAdapter colorOptionGridAdapter;

    List<MatchAnswerColorBean> colorOptionsBeanList;

    private ArrayList<PracticeBean> practiceBeanArrayList;

    /**
     * "-1" is the no-answer marker that every answer handler below writes and checks.
     */
    private String currentSelected = "-1";//选中答案

    public int isGame = 0;

    /**
     * Sort answer: order values joined by commas, so [2,-1,0] gives "2,-1,0". Events are dropped
     * while paused.
     */
    @Subscribe
    public void subscribeSortEvent(PaintSortEvent event) {
        if (this.isPaused) {
            return;
        }
        PracticeBean practiceBean = this.practiceBeanArrayList.get(event.testIndex);
        if (practiceBean.stype == 2 && practiceBean.question_type == 6) {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            for (int i = 0; i < event.sortList.size(); i++) {
                if (event.sortList.get(i) == -1) {
                    count++;
                }
                if (i == event.sortList.size() - 1) {
                    sb.append(event.sortList.get(i));
                } else {
                    sb.append(event.sortList.get(i)).append(",");
                }
            }
            // If every slot is -1, or the list is empty, the question counts as unanswered and
            // stores "-1".
            practiceBean.select = count == event.sortList.size() ? "-1" : sb.toString();
            cachePractice(practiceBean);
            currentSelected=practiceBean.select;
            // For type 8 or 9 the submit button is greyed while unanswered and enabled otherwise.
            if (8 == type || 9 == type) {
                if ("-1".equals(practiceBean.select)) {
                    gameSetSubmitGray();
                } else {
                    gameSubmitEnable();
                }
            }
        }

    }

    /**
     * Fill-colour answer: one comma-separated slot per region. For example, "-1,-1,-1" with index
     * 1 and answer 4 becomes "-1,4,-1".
     */
    @Subscribe
    public void subscribeFillColorEvent(FillColorEvent event) {
        if (this.isPaused) {
            return;
        }
        PracticeBean practiceBean = this.practiceBeanArrayList.get(event.test_index);
        if (practiceBean.stype == 2 && practiceBean.question_type == 9) {
            // A fresh "-1" is widened to size slots first. With size 1 it already splits into one
            // slot.
            if ("-1".equals(practiceBean.select) && event.size > 1) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < event.size; i++) {
                    sb.append(i == event.size - 1 ? "-1" : "-1,");
                }
                practiceBean.select = sb.toString();
            }

            String[] ans = practiceBean.select.split(",");
            // event.index must be below the slot count, or the array write throws.
            ans[event.index] = String.valueOf(event.answer_index);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ans.length; i++) {
                sb.append(i == ans.length - 1 ? ans[i] : ans[i] + ",");
            }
            practiceBean.select = sb.toString();
            currentSelected=practiceBean.select;
            cachePractice(practiceBean);
            if (8 == type || 9 == type) {
                // Enabled after any change, even while other slots are still "-1".
                gameSubmitEnable();
            }
        }
    }

    /**
     * Same slot scheme as fill colour, keyed by image_index with color_index as the value.
     */
    @Subscribe
    public void subscribeChooseColorEnent(ChooseColorEnent enent) {
        if (this.isPaused) {
            return;
        }
        PracticeBean practiceBean = this.practiceBeanArrayList.get(enent.test_index);
        if (practiceBean.stype == 2 && practiceBean.question_type == 10) {
            if ("-1".equals(practiceBean.select) && enent.size > 1) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < enent.size; i++) {
                    sb.append(i == enent.size - 1 ? "-1" : "-1,");
                }
                practiceBean.select = sb.toString();
            }

            String[] ans = practiceBean.select.split(",");
            ans[enent.image_index] = String.valueOf(enent.color_index);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ans.length; i++) {
                sb.append(i == ans.length - 1 ? ans[i] : ans[i] + ",");
            }
            practiceBean.select = sb.toString();
            currentSelected=practiceBean.select;
            cachePractice(practiceBean);
            if (8 == type || 9 == type) {
                gameSubmitEnable();
            }
        }
    }

    /**
     * Drag-line answer in the 600x400 space. For example, x 300 on a 1200-wide canvas becomes 150;
     * the cast truncates toward zero.
     */
    @Subscribe
    public void subscribePaintDragLineEvent(PaintDragLineEvent event) {
        if (this.isPaused) {
            return;
        }
        PracticeBean practiceBean = this.practiceBeanArrayList.get(event.test_index);
        if (practiceBean.stype == 2 && practiceBean.question_type == 8) {
            StringBuilder sb = new StringBuilder();
            int startX, startY, stopX, stopY;

            for (RedLine redLine : event.redLines) {
                // scale canvas coordinates to a 600x400 reference area
                startX = (int) (600.0f * redLine.startX / event.canvasW);
                startY = (int) (400.0f * redLine.startY / event.canvasH);
                stopX = (int) (600.0f * redLine.stopX / event.canvasW);
                stopY = (int) (400.0f * redLine.stopY / event.canvasH);

                // Types 1 and 2 write "x^y,x^y;", type 3 writes a single point "x^y;", and other
                // types add nothing.
                switch (redLine.type) {
                    case 1:
                        sb.append(startX).append("^").append(startY).append(",").append(stopX)
                                .append("^").append(stopY).append(";");
                        break;
                    case 2:
                        sb.append(startX).append("^").append(startY).append(",").append(stopX)
                                .append("^").append(stopY).append(";");
                        break;
                    case 3:
                        sb.append(startX).append("^").append(startY).append(";");
                        break;
                }
            }
            // Drops the trailing ';'. This needs at least one line of type 1 to 3, because an
            // empty builder makes substring(0, -1) throw.
            practiceBean.select = sb.toString().substring(0, sb.length() - 1);
            currentSelected=practiceBean.select;
            cachePractice(practiceBean);
            if (8 == type || 9 == type) {
                gameSubmitEnable();
            }
        }
    }

    @Subscribe
    public void subscribePaintPuzzleLineEvent(PaintPuzzleEvent event) {
        if (this.isPaused) {
            return;
        }
        PracticeBean practiceBean = this.practiceBeanArrayList.get(event.testIndex);
        // A null or empty list leaves the previous answer untouched.
        if (practiceBean.stype == 2 && practiceBean.question_type == 7 && event.sortList != null && event.sortList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            for (int i = 0; i < event.sortList.size(); i++) {
                if (event.sortList.get(i) == -1) {
                    count++;
                }
                sb.append(event.sortList.get(i)).append(",");
            }
            // All -1 gives "-1". Otherwise the trailing comma is dropped, for example "3,-1,1".
            practiceBean.select = count == event.sortList.size() ? "-1" : sb.toString().substring(0, sb.length() - 1);
            currentSelected=practiceBean.select;
            cachePractice(practiceBean);
            if (8 == type || 9 == type) {
                if ("-1".equals(practiceBean.select)) {
                    gameSetSubmitGray();
                } else {
                    gameSubmitEnable();
                }
            }
        }

    }

    /**
     * Fill-in answer: one '@'-separated slot per option. Each slot is URL-safe Base64, and that
     * alphabet has no '@', so the typed text can never break the slots apart.
     */
    @Subscribe
    public void subscribePaintFillInEvent(PaintFillInAnswEvent event) {
        if (this.isPaused) {
            return;
        }
        PracticeBean practiceBean = this.practiceBeanArrayList.get(event.testIndex);
        if (practiceBean.stype == 2 && practiceBean.question_type == 11) {
            String json = practiceBean.answer;
            // The slot count comes from the question's answer JSON, not from the earlier select.
            FillInAnswer fillInAnswer = CommonUtils.getGson().fromJson(json, FillInAnswer.class);
            String[] ans = new String[fillInAnswer.options.size()];
            for (int i = 0; i < ans.length; i++) {
                ans[i] = "";
            }
            // position must be below the option count, and a stored answer must not have more '@'
            // parts than there are options, or the array write throws.
            if (!"-1".equals(practiceBean.select)) {
                if (practiceBean.select.contains("@")) {
                    String[] selects = practiceBean.select.split("@");
                    for (int i = 0; i < selects.length; i++) {
                        ans[i] = selects[i];
                    }
                } else {
                    ans[0] = practiceBean.select;
                }
            }
            // URL-safe Base64 without padding
            String a = Base64.encodeToString(event.answer.getBytes(), Base64.NO_WRAP).replace('+','-').replace('/','_');
            // For example, "hi" encodes to "aGk=" and is stored as "aGk"; with 3 options and
            // position 1 the answer becomes "@aGk@". getBytes uses the default charset, which is
            // UTF-8 on Android.
            ans[event.position] = a.replaceAll("=","");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ans.length; i++) {
                sb.append(ans[i]).append("@");
            }
            practiceBean.select = sb.toString().substring(0, sb.toString().length() - 1);
            currentSelected=practiceBean.select;
            cachePractice(practiceBean);
            if (8 == type || 9 == type) {
                if ("-1".equals(practiceBean.select)) {
                    gameSetSubmitGray();
                } else {
                    gameSubmitEnable();
                }
            }
        }
    }
    /**
     * Ignored when no upload is pending for that index. The state is set to UPLOADING before the
     * upload starts.
     */
    @Subscribe
    public void subscribeReuploadMusicEvent(ReuploadMusicEvent event) {
        Upload upload = mUploadList.get(event.upload.index);
        if (upload != null) {
            upload.state = UploadState.UPLOADING;
            uploadWithTag(upload.index, upload.wavPath);
        }
    }

    /**
     * Marks the entry CHECKING, then checkVoice removes it, so the event sent afterwards carries
     * the list without it.
     */
    @Subscribe
    public void subscribeRecheckMusicEvent(RecheckMusicEvent event) {
        Upload upload = mUploadList.get(event.upload.index);
        if (upload != null) {
            upload.state = UploadState.CHECKING;
            checkVoice(event.upload.musicUrl,
                    StringUtils.parseInt(practiceBeanArrayList.get(event.upload.index).id),
                    event.upload.index);
            sendEvent(new UploadMusicEvent(mUploadList));
        }
    }

    /**
     * A recording counts as loud enough only when its volume is above 0.1, which stores voice_low
     * 0; otherwise it stores 1. The entry leaves mUploadList either way. volumeList must hold a
     * value for index, because unboxing a missing one throws.
     */
    public void checkVoice(String url, int id, final int index) {

        float volume = volumeList.get(index);

        // In single-upload mode a quiet recording shows the prompt. Otherwise the upload view is
        // refreshed and the remaining list is broadcast.
        if (StringUtils.isSingleUploadAnswer(isGame, type)) {
            if (volume > 0.1) {
                mUploadList.remove(index);
                practiceBeanArrayList.get(index).voice_low = 0;
            } else {
                mUploadList.remove(index);
                practiceBeanArrayList.get(index).voice_low = 1;
                showCheckVoicePop();
            }

        } else {
            if (volume > 0.1) {
                mUploadList.remove(index);
                practiceBeanArrayList.get(index).voice_low = 0;
            } else {
                mUploadList.remove(index);
                practiceBeanArrayList.get(index).voice_low = 1;
            }
            showUploadState();
            sendEvent(new UploadMusicEvent(mUploadList));
        }

        hideProgress();
    }

    @Subscribe
    public void subscribeEBookChangeEnjoyMusicEvent(EBookChangeEnjoyMusicEvent event) {
        cancelTags();
        dealPauseStatus();
    }

    /**
     * isPauseStatus is true only across cancelTags and dealPauseStatus, so those calls see the
     * pause; it is cleared before anything else runs.
     */
    @Subscribe
    public void subscribeMultipleMusicEvent(MultipleMusicEvent event) {
        isPauseStatus = true;
        cancelTags();
        dealPauseStatus();
        isPauseStatus = false;
        // With collection 1, playback stays stopped. Otherwise audio is re-enabled and the
        // countdown restarts.
        if (collection == 1) {
            return;
        }

        canPlayAudio = true;
        cancelDownByHand = false;
        speakerMode();
        resetRecordStatus();
        waitFive();
    }

    @Subscribe
    public void subscribeShowMatchColorOptionEvent(ShowMatchColorOptionEvent event) {


        if (colorOptionsBeanList == null) {
            colorOptionsBeanList = new ArrayList<>();
        }
        // The adapter is built once around colorOptionsBeanList; later events refill that same
        // list in place.
        if (colorOptionGridAdapter == null) {
            colorOptionGridAdapter = new PaintMatchColorOptionGridAdapter(colorOptionsBeanList, this, event.test_index);
            gridview_color.setAdapter(colorOptionGridAdapter);
        }
        colorOptionsBeanList.clear();
        // Type 1 is a fixed palette of 12 colours with indices 1 to 12. Type 2 uses the chosen
        // image's own colours, indexed from 0. Any other type leaves the list empty.
        if (event.paint_type == 1) {
            for (int i = 1; i <= 6; i++) {
                MatchAnswerColorBean bean = new MatchAnswerColorBean();
                bean.paint_type = event.paint_type;
                bean.test_index = event.test_index;
                bean.image_size = event.size;
                bean.image_index = event.image_index;
                bean.color = Color.parseColor(StringUtils.getMatchColorByIndex(i));
                bean.index = i;
                if (event.color_index == i) {
                    bean.isChoosed = true;
                }
                colorOptionsBeanList.add(bean);
            }
            // second row runs through colors 12 down to 7
            for (int i = 7; i <= 12; i++) {
                MatchAnswerColorBean bean = new MatchAnswerColorBean();
                bean.paint_type = event.paint_type;
                bean.test_index = event.test_index;
                bean.image_size = event.size;
                bean.image_index = event.image_index;
                bean.color = Color.parseColor(StringUtils.getMatchColorByIndex(19 - i));
                bean.index = 19 - i;
                if (event.color_index == bean.index) {
                    bean.isChoosed = true;
                }
                colorOptionsBeanList.add(bean);
            }
            colorOptionGridAdapter.updateList(colorOptionsBeanList);
        } else if (event.paint_type == 2) {
            int index = 0;
            for (PaintFillColorAnswer.OptionsBean.ColorsBean colorsBean : event.optionsBeans.get(event.image_index).getColors()) {
                MatchAnswerColorBean bean = new MatchAnswerColorBean();
                bean.paint_type = event.paint_type;
                bean.test_index = event.test_index;
                bean.image_size = event.size;
                bean.image_index = event.image_index;
                bean.index = index;
                // getRgb must give hex digits without '#', since Color.parseColor throws on
                // anything else.
                bean.color = Color.parseColor("#"+colorsBean.getRgb());
                bean.colors = colorsBean.getRgb();
                if (index == event.color_index) {
                    bean.isChoosed = true;
                }
                colorOptionsBeanList.add(bean);
                index++;
            }
            colorOptionGridAdapter.updateList(colorOptionsBeanList);
        }

        // The slide-in animation runs only when the panel goes from hidden to shown.
        if (ll_color_option.getVisibility() == View.GONE) {
            ll_color_option.setVisibility(View.VISIBLE);
            showColorBanAnimation();
        }
    }
    public void hideColorBan() {
        ll_color_option.setVisibility(View.GONE);
    }
    /**
     * value is the numeric code of each state, from 1 to 5.
     */
    public enum UploadState {
        UPLOADFAILED(1), // 上传失败
        UPLOADED(2), // 已完成
        UPLOADING(3), // 正在上传
        CHECKING(4), // 正在检测
        CHECKFAILED(5);// 检测失败

        public int value;

        UploadState(int value) {
            this.value = value;
        }
    }

    /**
     * Both maps are TreeMaps keyed by question index, so iteration runs in ascending index order.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();
    private Map<Integer, Float> volumeList = new TreeMap<>();

    int i = 0;

    public class Upload {
        public int index;
        public UploadState state;
        public String musicUrl;
        public String wavPath;//路径
        public boolean isUploaded;//是否已上传
        public long currentBytes;
        public long contentLength;
    }

    TestBean bean = new TestBean();

    @Override
    protected void onProgressDismiss() {

    }

    public boolean cancelDownByHand = false;

    /**
     * super is not called, so nothing is written to the bundle for this activity's views or
     * fragments.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void loadMp3Callback(DownloadBean object, String mp3Url) {

    }

    /**
     * volatile so a write on one thread is seen by the others.
     */
    private volatile boolean canPlayAudio = true;
    private boolean isPauseStatus = false;

    private void pauseRhythm() {
    }

    @Override
    public void lastUpload(UploadPhotoResponse response, Object o) {

    }

    @Override
    public void lastUploadErrorCallback(Object o) {

    }

    @Override
    public void getReviewAnalysisError() {

    }

    @Override
    public void getReviewResultCallback(ReviewErrorAnalysisResponse response) {

    }

    public void initUploadAnimation() {

    }
}

/*
 * Runs one rhythm practice question inside the testing activity and reports to it through
 * mTActivity. initData parses the answer JSON into mAnswer, from question_answer in performance
 * mode and from answer otherwise. toBit stops playback, the timer and the animation, then either
 * starts the rhythm step at once when the background audio file is already local or starts
 * downloading it and waits. Two bus events drive the rest: a matching RhythmFinishEvent shows the
 * replay button, and a SubmitEvent shows the learner's selection in the result view.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.VisualBitView;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.event.functionEvent.RhythmFinishEvent;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.PracticeTypeConstants;
import com.renvovel.student.modules.practice.beans.RhythmAnswer;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.File;

public class RhythmFragment extends BaseTestingFragment<RhythmAnswer> implements IPracticeDownloadView {
    @Bind(R.id.iv_high)
    ImageView iv_high;
    @Bind(R.id.visual_bit)
    VisualBitView visual_bit;
    @Bind(R.id.fl_visual_bit)
    LinearLayout fl_visual_bit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rhythm;
    }


    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void toBit() {
        // Everything that could still be running is stopped and paging is locked before the file
        // check, so nothing keeps playing or counting while the rhythm step runs.
        mTActivity.realseMediaPlayer();
        mTActivity.viewpager.setNoScroll(true);
        tb_time_remaining.clearTimer();
        operatingAnim.end();
        releaseRunnable();
        checkIfFileExist();
    }

    private void checkIfFileExist() {
        final String url = mAnswer.background_file;
        // The local path is the music directory plus the file name taken from the URL, so the same
        // URL always maps to the same file, and a file already present skips the download.
        String path = G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(url);
        File file = new File(path);
        if (file.exists()) {
            // Pausing is blocked once answering starts here, and is allowed in the download branch
            // below.
            mTActivity.canPause(false);
            tb_time_remaining.setStaticText("答题中...");
            realToBit();
        } else {
            mTActivity.canPause(true);
            waitMoment();
            tb_time_remaining.setStaticText(getString(R.string.wait_moment));
            mTActivity.setCurrStateBit();
            mTActivity.downloadMusic(url);
        }
    }

    private void realToBit() {
        // The activity receives the background file, rhythm file and bpm in that order under
        // "flag", plus index, type and id. Integer.parseInt needs a decimal id, so "12" gives 12.
        String[] flag = new String[]{mAnswer.background_file, mAnswer.rhythm_file, mAnswer.bpm};
        Bundle bundle = new Bundle();
        bundle.putStringArray("flag", flag);
        bundle.putInt("index", getIndex());
        bundle.putInt("type", practiceBean.question_type);
        bundle.putInt("id", Integer.parseInt(practiceBean.id));
        mTActivity.realToBit(bundle);
    }

    @Override
    protected void initPerformanceBySubClass() {
        // A collection value of 1 hides the analysis panel; any other value shows it.
        if (mTActivity.collection == 1) {
            ll_analysis.setVisibility(View.GONE);
        } else {
            ll_analysis.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getDownloadUrl() {
        // Without a parsed answer, a fixed audio URL is returned in place of the answer's
        // background file.
        if (mAnswer != null)
            return mAnswer.background_file;
        else
            return "http://test.static.file1.appserver.example/2016/04/20/ca5fe5d72abc.mp3";
    }

    @Override
    protected void generateDownloadBean(String url) {
        // mAnswer must already be parsed, because its rhythm_file and bpm are read here with no
        // check.
        downloadBean = new DownloadBean(url, fileName, mAnswer.rhythm_file, mAnswer.bpm, 8);
    }

    @Override
    protected int getPracticeTypeConstants() {
        return PracticeTypeConstants.RHYTHM;
    }

    @Override
    public void timeEnd() {
        super.timeEnd();
        // The countdown is cleared after the base end-of-time handling runs.
        tb_time_remaining.clearTimer();
    }

    @Override
    public void initData() {
        super.initData();
        // Performance mode reads the stored question answer; every other mode reads the answer
        // field.
        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, RhythmAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, RhythmAnswer.class);
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            showVisualBitView(practiceBean.upload_answer);
        }
    }

    private void showVisualBitView(String upload_answer) {
        // Nothing is shown for empty input or "-1"; otherwise the result view gets the answer
        // string, the expected rhythm file and the question detail.
        if (!StringUtils.isEmpty(upload_answer) && !"-1".equals(upload_answer)) {
            fl_visual_bit.setVisibility(View.VISIBLE);
            visual_bit.setViewData(upload_answer, mAnswer.rhythm_file, practiceBean.detail);
        }
    }

    @Subscribe
    public void subscribeRhythmFinishEvent(RhythmFinishEvent event) {
        //动画播放完成
        if (index == event.index) {
            // Only the fragment whose index matches the event reacts, since each subscriber on the
            // bus receives every RhythmFinishEvent; it swaps the spinner for the replay button.
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            setPlayTextStatus();
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        //提交答案
        super.subscribeSubmitEvent(event);
        // After the base submit handling, the learner's selection fills the same result view used
        // in performance mode.
        showVisualBitView(practiceBean.select);
    }

}

/*
 * Handles one rhythm practice question. initData parses the answer JSON that the rest of the
 * fragment reads. In performance mode, initView draws the uploaded answer as bit bars. toBit stops
 * playback and the timer, then either opens the bit screen through the activity, when the
 * background music is already on disk, or asks the activity to download it first. Event
 * subscribers restore the replay control when this page's rhythm finishes and redraw the bars
 * after submission.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.JsonSyntaxException;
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
import com.renvovel.student.modules.practice.beans.RhythmMonicaAnswer;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

public class RhythmMonicaFragment extends BaseTestingFragment<RhythmMonicaAnswer> {

    @Bind(R.id.visual_bit)
    VisualBitView visual_bit;

    @Bind(R.id.fl_visual_bit)
    LinearLayout fl_visual_bit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rhythm_monica;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        // The same background_file URL is used by checkIfFileExist to derive the local file name.
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String musicFileLocalPath) {
        // mAnswer stays unset when the parse in initData throws, so no DownloadBean is built then.
        if (mAnswer != null) {
            downloadBean = new DownloadBean(musicFileLocalPath, fileName, mAnswer.rhythm_file, mAnswer.bpm, 9);
        }
    }

    @Override
    protected int getPracticeTypeConstants() {
        return PracticeTypeConstants.RHYTHM_MONICA;
    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Performance mode reads question_answer, other modes read answer; a
            // JsonSyntaxException is only logged.
            mAnswer = mActivity.getType() == ComeInTypeConstants.PERFORMANCE ? JsonUtils.deserialize(practiceBean.question_answer, RhythmMonicaAnswer.class) : JsonUtils.deserialize(practiceBean.answer, RhythmMonicaAnswer.class);
        } catch (JsonSyntaxException e) {
            MyLogUtil.e(TAG, "initData: \n解析报错");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Only performance mode draws the uploaded answer at this point.
        if(mActivity.getType() == ComeInTypeConstants.PERFORMANCE){
            // 显示比特竖条
            showVisualBitView(practiceBean.upload_answer);
        }
    }

    private void showVisualBitView(String answerBit) {
        // An empty answer or "-1" leaves the bar container untouched, so nothing is drawn for it.
        if(!StringUtils.isEmpty(answerBit) && !"-1".equals(answerBit)){
            fl_visual_bit.setVisibility(View.VISIBLE);
            visual_bit.setViewData(answerBit, mAnswer.rhythm_file, practiceBean.detail);
        }
    }

    @Override
    protected void initPerformanceBySubClass() {
        // A collection value of 1 hides the analysis section; any other value shows it.
        ll_analysis.setVisibility(mTActivity.collection==1?View.GONE:View.VISIBLE);
    }

    @Override
    public void toBit() {
        // Playback, paging, timer, animation and pending runnables are all stopped before the file
        // check, so none keeps running while the bit screen or the download takes over.
        mTActivity.realseMediaPlayer();
        mTActivity.viewpager.setNoScroll(true);
        tb_time_remaining.clearTimer();
        operatingAnim.end();
        releaseRunnable();

        checkIfFileExist();
    }

    private void checkIfFileExist() {
        String musicFileOnlineUrl = mAnswer.background_file;
        String musicFileName = StringUtils.getHttpFileName(musicFileOnlineUrl);
        // The local copy is looked up under G.APP_MUSIC by the name taken from the URL; if found,
        // pausing is disabled and the bit screen opens at once.
        if (new File(G.APP_MUSIC + File.separator + musicFileName).exists()) {
            mTActivity.canPause(false);
            tb_time_remaining.setStaticText("答题中...");
            realToBit();
            return;
        }
        // If the file is missing, pausing is allowed, the wait text is shown, and the activity
        // enters its bit state before the download starts.
        mTActivity.canPause(true);
        waitMoment();
        tb_time_remaining.setStaticText(getString(R.string.wait_moment));
        mTActivity.setCurrStateBit();
        mTActivity.downloadMusic(musicFileOnlineUrl);
    }

    /**
     * 跳转到比特界面
     */
    private void realToBit() {
        Bundle bundle = new Bundle();
        // The array order is background file, rhythm file, bpm.
        bundle.putStringArray("flag", new String[]{mAnswer.background_file, mAnswer.rhythm_file, mAnswer.bpm});
        bundle.putInt("index", getIndex());
        bundle.putInt("type", practiceBean.question_type);
        // Integer.parseInt throws if the id is not numeric.
        bundle.putInt("id", Integer.parseInt(practiceBean.id));
        mTActivity.realToBit(bundle);
    }

    @Subscribe
    public void subscribeRhythmFinishEvent(RhythmFinishEvent event){
        // Events for other pages are ignored by comparing their index.
        if(event.index == index){
            ib_replay.setVisibility(View.VISIBLE);
            iv_rotate.setVisibility(View.GONE);
            setPlayTextStatus();
        }
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent event) {
        // After the base handling, the bars are drawn from the selected answer rather than the
        // uploaded one.
        super.subscribeSubmitEvent(event);
        // 显示比特竖条
        showVisualBitView(practiceBean.select);
    }

}

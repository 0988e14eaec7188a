/*
 * Practice fragment for the THE_HIGH_MOCHANG type, built on BaseTestingFragment. initData parses
 * the question JSON into mAnswer, and the download hooks read the background_file and banzou_file
 * URLs from it.
 */
package com.renvovel.student.modules.practice.widget;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.PracticeTypeConstants;
import com.renvovel.student.modules.practice.beans.TheHighAnswer;
import com.renvovel.student.utils.CommonUtils;

public class ThehighMoChangFragment extends BaseTestingFragment<TheHighAnswer> {
    @Override
    public void initData() {
        super.initData();
        Gson gson = CommonUtils.getGson();
        // PERFORMANCE entries take their JSON from question_answer, and every other type takes it
        // from answer. getDownloadUrl and getBanzouUrl read mAnswer, so they depend on this
        // assignment.
        mAnswer = mActivity.getType() == ComeInTypeConstants.PERFORMANCE ? gson.fromJson(practiceBean.question_answer, TheHighAnswer.class)
                : gson.fromJson(practiceBean.answer, TheHighAnswer.class);
    }

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String url) {
        downloadBean = new DownloadBean(url, fileName, 4);//表示下载模仿演示背景
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_thehigh_mo_chang;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public void timeEnd() {
        tb_time_remaining.clearTimer();
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }

    @Override
    protected int getPracticeTypeConstants() {
        return PracticeTypeConstants.THE_HIGH_MOCHANG;
    }
}

/*
 * Drives one excerpt-singing practice item whose answer is a single JSON object. initData parses
 * that object into mAnswer from question_answer in performance mode and from answer otherwise, and
 * the download and accompaniment URLs are then read from it. The remaining overrides either do
 * nothing or only call the base class.
 */
package com.renvovel.student.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.PracticeTypeConstants;
import com.renvovel.student.modules.practice.beans.SnippetAnswer;
import com.renvovel.student.utils.CommonUtils;

/**
 * 选段演唱
 */
public class SnippetFragment extends BaseTestingFragment<SnippetAnswer> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_snippet;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return PracticeTypeConstants.SNIPPET;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String url) {
        // The constant 3 is passed to DownloadBean where SingFragment passes 5.
        downloadBean = new DownloadBean(url, fileName, 3);
    }

    @Override
    protected String getBanzouUrl() {
        // Like getDownloadUrl, this relies on mAnswer having been parsed in initData.
        return mAnswer.banzou_file;
    }

    @Override
    public void initData() {
        super.initData();
        // Chooses the same source string as SingFragment's single-answer form, but always expects
        // one object, never a list.
        mAnswer = CommonUtils.getGson().fromJson(mActivity.getType() == ComeInTypeConstants.PERFORMANCE ? practiceBean.question_answer : practiceBean.answer, SnippetAnswer.class);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * The override only delegates; it still carries its own Subscribe annotation.
     */
    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }
}

/*
 * Supplies the DUO practice specifics to BaseTestingFragment: its layout, its type constant, and
 * background and banzou URLs read from a DuoAnswer. initData runs the base setup first. It then
 * parses question_answer with the shared Gson when the activity type is PERFORMANCE, and answer
 * otherwise. The URL getters read mAnswer, so they need initData to have run.
 */
package com.renvovel.student.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.DuoAnswer;
import com.renvovel.student.modules.practice.beans.PracticeTypeConstants;
import com.renvovel.student.utils.CommonUtils;

public class DuoFragment extends BaseTestingFragment<DuoAnswer> {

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
        // Passes 6 as the third DownloadBean argument, where AccompanimentFragment passes 7.
        downloadBean = new DownloadBean(url, fileName, 6);
    }

    @Override
    protected int getPracticeTypeConstants() {
        return PracticeTypeConstants.DUO;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_duo;
    }

    @Override
    public void initData() {
        super.initData();
        // Either branch yields null if the chosen JSON string is null, and then the URL getters
        // would fail on mAnswer.
        mAnswer = (mActivity.getType() == ComeInTypeConstants.PERFORMANCE ?
                CommonUtils.getGson().fromJson(practiceBean.question_answer, DuoAnswer.class) :
                CommonUtils.getGson().fromJson(practiceBean.answer, DuoAnswer.class));
    }

    @Override
    protected void initPerformanceBySubClass() {
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }

}

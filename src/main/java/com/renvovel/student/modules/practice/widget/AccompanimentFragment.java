/*
 * Supplies the ACCOMPANIMENT practice specifics to BaseTestingFragment: its layout, its type
 * constant, and background and banzou file URLs taken from an AccompanimentAnswer. initData runs
 * the base setup first. It then parses question_answer when the activity type is PERFORMANCE, and
 * answer otherwise. The URL getters read mAnswer, so they depend on initData having run.
 */
package com.renvovel.student.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.beans.AccompanimentAnswer;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.PracticeTypeConstants;
import com.renvovel.student.utils.JsonUtils;

public class AccompanimentFragment extends BaseTestingFragment<AccompanimentAnswer> {

    @Override
    protected String getDownloadUrl() {
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String url) {
        // Passes 7 as the third DownloadBean argument; DuoFragment passes 6 in the same place.
        downloadBean = new DownloadBean(url, fileName, 7);
    }

    @Override
    protected int getPracticeTypeConstants() {
        return PracticeTypeConstants.ACCOMPANIMENT;
    }


    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accompaniment;
    }

    @Override
    public void initData() {
        super.initData();
        // practiceBean is read only after super.initData() has run, and the source field depends
        // on how the activity was entered.
        mAnswer = JsonUtils.deserialize(mActivity.getType() == ComeInTypeConstants.PERFORMANCE ?
                practiceBean.question_answer : practiceBean.answer,
                AccompanimentAnswer.class);
    }

    @Override
    protected void initPerformanceBySubClass() {
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }
}

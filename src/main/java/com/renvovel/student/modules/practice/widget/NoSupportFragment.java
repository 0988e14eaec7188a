/*
 * Fallback testing screen that shows the fragment_no_support layout. It gives empty download and
 * accompaniment URLs and practice type 0, and otherwise relies on BaseTestingFragment's behaviour.
 */
package com.renvovel.student.modules.practice.widget;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.beans.BaseAnswer;

/**
 * A simple {@link Fragment} subclass.
 */
public class NoSupportFragment extends BaseTestingFragment<BaseAnswer> {

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected String getDownloadUrl() {
        return "";
    }

    @Override
    protected String getBanzouUrl() {
        return "";
    }

    @Override
    protected void generateDownloadBean(String fileName) {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_support;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }
}

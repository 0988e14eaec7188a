/*
 * Fill-in question screen that gives BaseTestingFragment only its layout: no download or
 * accompaniment URL, practice type 0 and no download bean.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;

public class FIllinFragment extends BaseTestingFragment {

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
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
        return R.layout.fragment_fillin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * initView and initEvent do not call super, so any view setup and listeners from the base
     * class are skipped on this screen.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
}

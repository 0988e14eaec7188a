/*
 * Hosts a single record list and picks its title and fragment from the type passed in. initData
 * reads the type, and initView then uses it, so initData must run first.
 */
package com.renvovel.student.modules.performance.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;

public class RevisionPerformanceActivity extends StudentBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    private int comeInType;

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a Bundle extra named "bundle"; without it getInt is called on null
        // and throws.
        comeInType = getIntent().getBundleExtra("bundle").getInt("type");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_revision_performance);
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Type 1004 shows the practice record title and 1005 the exam record title. Both put a
     * RecordFragment built with that type and no test type into fl_content. Any other type leaves
     * both the title and the content area unset.
     */
    @Override
    protected void initView() {
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        super.initView();
        FragmentTransaction transaction;
        switch (comeInType) {
            case 1004:
                toolbar_title.setText(R.string.practice_record);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_content, RecordFragment.newInstance(comeInType, null)).commit();
                break;
            case 1005:
                toolbar_title.setText(R.string.exam_record);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_content, RecordFragment.newInstance(comeInType, null)).commit();
                break;
        }
    }

    @Override
    protected void initEvent() {

    }
}

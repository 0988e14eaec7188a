/*
 * Shows filter results. initData reads the four filter values from the intent's "bundle" extra,
 * and initView hands them to a ZoneActivityFragment added into fl_content. initData therefore has
 * to run before initView.
 */
package com.renvovel.student.modules.archive.widget;

import android.os.Bundle;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;

/**
 * 活动筛选结果页面，内嵌ZoneActivityFragment展示结果
 */

public class ActivityFilterResultActivity extends StudentBaseActivity implements View.OnClickListener {
    private int stype;
    private int stage;
    private String level;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_activity_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();
        // getBundleExtra returns null if the extra is missing, and then each of these lines
        // throws. Absent keys give 0 for the two ints, null for level and "" for keyword.
        stype = getIntent().getBundleExtra("bundle").getInt("stype",0);
        stage= getIntent().getBundleExtra("bundle").getInt("stage",0);
        level= getIntent().getBundleExtra("bundle").getString("level");
        keyword= getIntent().getBundleExtra("bundle").getString("keyword","");

    }

    @Override
    protected void initView() {
        super.initView();
        ZoneActivityFragment fragment= ZoneActivityFragment.newInstance(true,stype,stage,level,keyword);
        fragmentManager.beginTransaction().add(R.id.fl_content,fragment).commit();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onClick(View v) {

    }

}

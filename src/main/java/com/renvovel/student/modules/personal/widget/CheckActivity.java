/*
 * Hosts one CheckTrumpetFragment in fl_content below a toolbar whose back icon closes the screen.
 * initView tints the app bar with colorBackground and then puts the fragment in place. initData
 * and initPresenter add nothing beyond the base class.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.MyToolBar;

public class CheckActivity extends StudentBaseActivity {

    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Override
    protected void initEvent() {

        // The toolbar's back icon finishes the activity.
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_check);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));

        // replace removes whatever fragment is in fl_content and adds a new CheckTrumpetFragment
        // each time initView runs; commit applies it asynchronously.
        fragmentManager.beginTransaction().replace(R.id.fl_content,new CheckTrumpetFragment()).commit();
    }

    @Override
    public void initPresenter() {


    }
}

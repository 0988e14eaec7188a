/*
 * Start screen of the login module: shows activity_home with an action bar that has neither title
 * nor logo, and holds the bound login and register text views. The init hooks required by
 * StudentBaseActivity are empty here, so this class attaches no click handling. Pressing back
 * calls AppManager's appExit with this activity instead of running the default back behavior.
 */
package com.renvovel.student.modules.login.widget;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;

public class HomeActivity extends StudentBaseActivity {


    @Bind(R.id.tv_login)
    TextView tv_login;

    @Bind(R.id.tv_regist)
    TextView tv_regist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void initActionBar(ActionBar actionBar) {
        //让ActionBar的标题不显示
        actionBar.setDisplayShowTitleEnabled(false);
        //让ActionBar不使用Logo
        actionBar.setDisplayUseLogoEnabled(false);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        AppManager.getAppManager().appExit(this);
    }
}

/*
 * Shows an about screen. initView writes the app version into tv_version, and initEvent makes
 * tv_yinsi and tv_yhxy open SplashAdDetailActivity with a bundle. The views come from the @Bind
 * fields filled by the generated binder, and no presenter is created.
 */
package com.renvovel.student.modules.personal.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.main.widget.SplashAdDetailActivity;
import com.renvovel.student.utils.TDevice;

public class AboutActivity extends StudentBaseActivity {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.tv_yinsi)
    TextView tv_yinsi;
    @Bind(R.id.tv_yhxy)
    TextView tv_yhxy;

    @Override
    protected void initEvent() {
        // Each click builds a fresh Bundle with isYin set to true plus a title and a url, then
        // starts SplashAdDetailActivity through toActivity.
        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isYin",true);
                bundle.putString("title","隐私政策");
                bundle.putString("url","http://mobile.app.example");
                toActivity(SplashAdDetailActivity.class,bundle);
            }
        });
        tv_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isYin",true);
                bundle.putString("url","http://test.mobile.app.example/index/index2");
                bundle.putString("title","用户协议");
                toActivity(SplashAdDetailActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        super.initView();
        // tv_version must already be bound when this runs. The label is the fixed prefix followed
        // by "v" and TDevice.getVersionName(), so a version name of 2.1 displays ending in v2.1.
        tv_version.setText("当前版本号：v" + TDevice.getVersionName());
    }

    /**
     * Left empty because this screen sends no requests.
     */
    @Override
    public void initPresenter() {

    }
}

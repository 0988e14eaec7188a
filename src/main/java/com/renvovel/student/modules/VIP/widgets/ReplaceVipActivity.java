/*
 * Screen that only sets the replace-VIP layout. Its event and presenter hooks are empty, and
 * initData only calls the base class.
 */
package com.renvovel.student.modules.VIP.widgets;

import android.os.Bundle;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;

public class ReplaceVipActivity extends StudentBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_replace_vip);
    }
}

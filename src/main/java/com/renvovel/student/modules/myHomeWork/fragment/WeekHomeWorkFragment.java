/*
 * Shows a weekly homework entry; tapping its text opens MyHomeWorkActivity through the inherited
 * toActivity. It loads no data and sets up no views beyond that bound text.
 */
package com.renvovel.student.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkActivity;

public class WeekHomeWorkFragment extends StudentBaseFragment {


    @Bind(R.id.text_week_homework)
    TextView text_week_homework;

    @Override
    public void initEvent() {
        // The listener is attached in initEvent, so text_week_homework must already be bound when
        // initEvent runs, or this call fails on a null field.
        text_week_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MyHomeWorkActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week_homework;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}

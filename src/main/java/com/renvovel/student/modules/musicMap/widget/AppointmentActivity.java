/*
 * Collects a course appointment. The shop and subject ids come from the intent's "bundle" extra,
 * and the name and mobile number are pre-filled from mLoginInfo. Tapping text_yue reads the three
 * inputs, builds a GetCourseComprimRequest and sends it through GetCourseApplyPresentImp. On
 * success, applyCourseCallBack shows a toast and closes the screen.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.musicMap.presenter.GetCourseApplyPresentImp;
import com.renvovel.student.modules.musicMap.view.GetCourseComView;
import com.renvovel.student.modules.musicMap.vo.GetCourseComprimRequest;
import com.renvovel.student.utils.StringUtils;

public class AppointmentActivity extends StudentBaseActivity implements GetCourseComView {

    @Bind(R.id.edit_name)
    EditText edit_name;

    @Bind(R.id.edit_num)
    EditText edit_num;

    @Bind(R.id.edit_content)
    EditText edit_content;

    @Bind(R.id.text_yue)
    TextView text_yue;

    /**
     * Set by initData from the launching intent and copied unchanged into every request.
     */
    public String shop_id;
    public String subject_id;
    public String content;
    public String name;
    public String tel;

    GetCourseApplyPresentImp presentImp;
    GetCourseComprimRequest request;

    @Override
    protected void initEvent() {
        text_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = edit_content.getText().toString();
                tel = edit_num.getText().toString();
                name = edit_name.getText().toString();
                // All three inputs must be non-empty; if any is empty, a toast is shown and
                // nothing is sent.
                if (StringUtils.isEmpty(content) || StringUtils.isEmpty(tel) || StringUtils.isEmpty(name)) {
                    showToast("请将信息输入完整");
                } else {
                    // A new request is built on each valid tap, and presentImp must already exist
                    // from initPresenter.
                    request = new GetCourseComprimRequest();
                    request.content = content;
                    request.shop_id = shop_id;
                    request.subject_id = subject_id;
                    request.tel = tel;
                    request.name= name;
                    presentImp.getCourseApply(request);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent has to carry a Bundle under "bundle", because it is read without a check;
        // missing keys leave the ids null, and they are sent that way.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        shop_id = bundle.getString("shop_id");
        subject_id = bundle.getString("subject_id");
        // Pre-filled from the login info; the user can still edit both before submitting.
        edit_name.setText(mLoginInfo.name);
        edit_num.setText(mLoginInfo.mobile);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_appointment);
    }

    @Override
    public void applyCourseCallBack() {
        showToast("提交成功");
        finish();
    }

    @Override
    public void applyCourseError() {

    }

    @Override
    public void initPresenter() {
        presentImp = new GetCourseApplyPresentImp(this);
    }
}

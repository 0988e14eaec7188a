/*
 * Lets the user bind a phone number in two steps. initPresenter creates the presenter and two
 * reusable request objects. The code button checks the number and sends a step-0 request; the
 * complete button checks the number and the code and sends a step-1 bind request. The presenter
 * replies through the IBindPhoneView callbacks: a sent code starts the button countdown, and a
 * successful bind updates mLoginInfo, posts BindPhoneEvent and may close the screen. initPresenter
 * must run before any click, because both listeners use the objects it creates.
 */
package com.renvovel.student.modules.personal.widget;

import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.BuildConfig;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.CountDownButton;
import com.renvovel.student.event.BindPhoneEvent;
import com.renvovel.student.modules.personal.presenter.BindPhonePresenterImpl;
import com.renvovel.student.modules.personal.view.IBindPhoneView;
import com.renvovel.student.modules.personal.vo.request.BindPhoneRequest;
import com.renvovel.student.modules.personal.vo.request.MobileSendMessageRequest;
import com.renvovel.student.modules.personal.vo.response.SendYZMResponse;
import com.renvovel.student.utils.StringUtils;

public class BindPhoneActivity extends StudentBaseActivity implements IBindPhoneView {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.btn_getyzm)
    CountDownButton btn_getyzm;
    @Bind(R.id.tv_complete)
    TextView tv_complete;
    @Bind(R.id.et_tel_number)
    EditText et_tel_number;
    @Bind(R.id.et_yzm)
    EditText et_yzm;
    BindPhonePresenterImpl presenter;
    MobileSendMessageRequest request;
    BindPhoneRequest bindPhoneRequest;
    /**
     * Endpoint URLs, built in initData from the server string resource.
     */
    String url_yzm,url_bind_phone;

    @Override
    protected void initData() {
        super.initData();
        if (BuildConfig.BUILD_TYPE.equals("debug")) {
            url_yzm = getString(R.string.server) + "/api2/bindPhone";
            url_bind_phone = getString(R.string.server) + "/api2/bindPhone";
        } else {
            url_yzm = getString(R.string.server) + "/api2/bindPhone";
            url_bind_phone = getString(R.string.server) + "/api2/bindPhone";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void initEvent() {
        btn_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_tel_number.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return ;
                }
                // Only exactly 11 characters pass. For example, a 10-digit entry shows tel_error
                // and sends nothing.
                if (phone.length() != 11){
                    showToast(R.string.tel_error);
                    return;
                }
                // The same request object is reused, so each click overwrites phone and step
                // before sending.
                request.phone = phone;
                request.step = 0;
                presenter.sendYZM(url_yzm,request);
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = et_tel_number.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return ;
                }
                if (phone.length() != 11){
                    showToast(R.string.tel_error);
                    return;
                }

                String yzm = et_yzm.getText().toString();
                if (StringUtils.isEmpty(yzm)) {
                    showToast("请输入验证码");
                    return ;
                }
                // The code must be exactly 4 characters, so "123" or "12345" shows
                // yzm_lenght_error.
                if (yzm.length() != 4){
                    showToast(R.string.yzm_lenght_error);
                    return;
                }
                bindPhoneRequest.code = yzm;
                bindPhoneRequest.phone = phone;
                bindPhoneRequest.step = 1;
                presenter.bindPhone(url_bind_phone,bindPhoneRequest);
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initPresenter() {
        presenter = new BindPhonePresenterImpl(this);
        request = new MobileSendMessageRequest();
        bindPhoneRequest = new BindPhoneRequest();
    }

    /**
     * A failed send leaves the screen unchanged.
     */
    @Override
    public void sendYZMCallBackError() {

    }

    @Override
    public void sendYZMCallBack(SendYZMResponse info) {
        // The countdown starts only after the presenter reports success, so a failed send does not
        // start it.
        btn_getyzm.startCountdown();
    }

    @Override
    public void bindPhoneCallBackError() {

    }

    @Override
    public void bindPhoneCallBack() {
        // hadMobile must be computed before mobile is overwritten below. A non-empty value other
        // than "0" counts as an existing number, so an empty value or "0" means a first-time
        // binding.
        boolean hadMobile = false;
        if(!StringUtils.isEmpty(mLoginInfo.mobile) && !mLoginInfo.mobile.equals("0")){
            hadMobile = true;
        }
        mLoginInfo.mobile = et_tel_number.getText().toString();
        // The event carries the newly bound number, read again from the input field.
        sendEvent(new BindPhoneEvent(et_tel_number.getText().toString()));
        // Close the screen only when this was a first-time binding
        if(!hadMobile){
            // Handler() attaches to the calling thread's Looper, so this callback must arrive on a
            // thread that has one. finish runs 700 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },700);
        }
    }
}

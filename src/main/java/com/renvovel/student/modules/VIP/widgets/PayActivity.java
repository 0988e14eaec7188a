/*
 * Payment screen for one package passed in through the intent. It shows the package name and
 * price, lets the user pick Alipay or WeChat with checkboxes that exclude each other, and on a pay
 * tap orders the package through the presenter. buyPackageCallback receives the trade number and
 * either starts Alipay, whose result arrives at mHandler, or registers the WeChat api and asks the
 * presenter to prepare a payment. buyVipCallback then signs a pay request and sends it through
 * that api, so it depends on the WeChat branch having run first.
 */
package com.renvovel.student.modules.VIP.widgets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.AlipayUtils;
import com.alipay.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.wechatpay.WechatPayUtil;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.event.BuyPackageEvent;
import com.renvovel.student.modules.VIP.beans.VipPackageBean;
import com.renvovel.student.modules.VIP.presenter.IPayPresenter;
import com.renvovel.student.modules.VIP.presenter.PayPresenterImpl;
import com.renvovel.student.modules.VIP.view.IPayView;
import com.renvovel.student.modules.VIP.vo.request.BuyPackageRequest;
import com.renvovel.student.modules.VIP.vo.request.BuyVipRequest;
import com.renvovel.student.modules.VIP.vo.response.BuyPackageResponse;
import com.renvovel.student.modules.VIP.vo.response.BuyVipResponse;
import com.fenbevel.animationutils.AnimatorHelper;
import com.fenbevel.utils.MyLogUtil;

import java.util.Map;
import java.util.TreeMap;

public class PayActivity extends StudentBaseActivity implements IPayView {
    @Bind(R.id.cb_wechat)
    CheckBox cb_wechat;
    @Bind(R.id.cb_alipay)
    CheckBox cb_alipay;
    @Bind(R.id.tv_package)
    TextView tv_package;
    @Bind(R.id.tv_price)
    TextView tv_price;

    private IPayPresenter iPayPresenter;
    private VipPackageBean vipPackageBean;
    /**
     * api is created only in the WeChat branch of buyPackageCallback, which is why onDestroy
     * checks it before unregistering.
     */
    private IWXAPI api;

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        // Checking one box unchecks the other. Unchecking a box by tapping it leaves both boxes
        // unchecked, and a pay tap then still orders the package but starts no payment.
        cb_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AnimatorHelper.scaleXYTogether(cb_alipay).start();
                    cb_wechat.setChecked(false);
                }
            }
        });
        cb_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AnimatorHelper.scaleXYTogether(cb_wechat).start();
                    cb_alipay.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // vipPackageBean is read later without a check by initView, click and buyPackageCallback.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        vipPackageBean = bundle.getParcelable("packageInfo");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    public void initPresenter() {
        iPayPresenter = new PayPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_package.setText(vipPackageBean.name + "资源包套餐");
        // A price of exactly 0 shows the free label; any other price is shown after a yuan sign.
        tv_price.setText(vipPackageBean.price == 0 ? "免费" : "￥" + vipPackageBean.price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) api.unregisterApp();
    }

    /**
     * Only what value 1 is handled, with obj parsed as the raw Alipay result string; any other
     * value is only logged.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // 支付宝支付结果
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success event is posted first, then VipActivity opens with
                        // isSuccessful set to true, and this screen finishes so that Back does not
                        // return to it.
                        sendEvent(new BuyPackageEvent(true));
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSuccessful", true);
                        toActivity(VipActivity.class, bundle);
                        finish();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayActivity.this, payResult.getMemo(), Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    MyLogUtil.e(TAG, "handleMessage: \n默认处理");
                    break;
            }
        }

    };

    @OnClick(R.id.tv_pay)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // Each tap places a new order. The payment method is read only later, when the
                // order reply arrives.
                iPayPresenter.buyPackage(new BuyPackageRequest(vipPackageBean.id));
                break;
        }
    }

    @Override
    public void buyPackageCallback(BuyPackageResponse response) {
        // A code of 0 is the only success; any other code shows the server's message instead.
        if (response.code == 0) {
            if (cb_alipay.isChecked()) {
                // Alipay receives the price as it is, while the WeChat request below sends it
                // multiplied by 100.
                AlipayUtils.aliPay(PayActivity.this, mHandler, vipPackageBean.name + "资源包套餐", vipPackageBean.price, response.data.out_trade_no);
            } else if (cb_wechat.isChecked()) {
                /** 微信支付 */
                api = WXAPIFactory.createWXAPI(PayActivity.this, "WECHAT_APP_ID_PLACEHOLDER");
                api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                // The fee is the price times 100, truncated to an int, so a price of 30 is sent as
                // "3000". The subject text matches the one given to Alipay.
                iPayPresenter.bugVip(new BuyVipRequest(
                        2,
                        response.data.out_trade_no,
                        vipPackageBean.name + "资源包套餐",
                        String.valueOf((int) (vipPackageBean.price * 100)),
                        "该商品的详细描述"));
            }
        } else {
            showToast(response.msg);
        }
    }

    @Override
    public void buyVipCallback(BuyVipResponse response) {
        // Every value set on the request is also put into a TreeMap under its lowercase key, so
        // the signature covers exactly the six values that are sent, and sign receives them sorted
        // alphabetically by key.
        PayReq request = new PayReq();
        Map<String, String> map=new TreeMap<>();
        request.appId = "WECHAT_APP_ID_PLACEHOLDER";
        map.put("appid", "WECHAT_APP_ID_PLACEHOLDER");
        request.partnerId = "WECHAT_PARTNER_ID_PLACEHOLDER";
        map.put("partnerid", "WECHAT_PARTNER_ID_PLACEHOLDER");
        request.prepayId = response.data.prepayid;
        map.put("prepayid", request.prepayId);
        request.nonceStr = response.data.nonceStr;
        map.put("noncestr", request.nonceStr);
        // The timestamp comes from the device clock in milliseconds, and the same string goes into
        // both the request and the signed map.
        request.timeStamp = String.valueOf(System.currentTimeMillis());
        map.put("timestamp", request.timeStamp);
        request.packageValue = "Sign=WXPay";
        map.put("package", request.packageValue);
        request.sign = WechatPayUtil.sign(map);
        // The boolean only reports whether the request was handed to WeChat and is only logged;
        // the payment result is not handled in this method.
        boolean res=api.sendReq(request);
        MyLogUtil.e(TAG, "buyVipCallback: \n"+res);
    }
}

/*
 * Shows the support phone number and offers three ways to reach support: the dialer, a QQ chat and
 * the WeChat app. initData reads a KeFuInfoBean passed from the caller, and initView closes the
 * screen when none arrived. The phone and QQ buttons use values from that bean; the WeChat button
 * only launches the app's main screen.
 */
package com.renvovel.student.modules.personal.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.modules.personal.beans.KeFuInfoBean;
import com.renvovel.student.utils.Toast;
import com.renvovel.student.utils.TopBarUtils;

public class CallKeFuActivity extends BaseActivity {

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.tv_call_phone)
    TextView tv_call_phone;

    @Bind(R.id.tv_call_qq)
    TextView tv_call_qq;

    @Bind(R.id.tv_call_wechat)
    TextView tv_call_wechat;

    @Bind(R.id.iv_back)
    ImageView iv_back;


    private KeFuInfoBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The caller's Bundle arrives nested under the "bundle" extra, with the bean under "kefu"
        // as CallCenterActivity puts it.
        Bundle bundle = intent.getBundleExtra("bundle");
        mData = (KeFuInfoBean) bundle.getSerializable("kefu");
        TopBarUtils.statusBarCompat(this, false, true);

    }

    @Override
    protected void initView() {
        super.initView();

        // With no contact data, the screen closes before any view is filled.
        if (mData == null) {
            finish();
            return;
        }

        tv_phone.setText("官方电话: " + mData.phone);
    }

    @Override
    protected void initEvent() {
        tv_call_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CallKeFuActivity.this.callPhone(mData.phone);
            }
        });
        tv_call_qq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The QQ chat link is sent only when the QQ package is found, and uin comes from
                // mData.qq; otherwise a toast is shown.
                if (checkApkExist(CallKeFuActivity.this,"com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + mData.qq+"&version=1")));
                }
                else{
                    Toast.makeText(CallKeFuActivity.this,"本机未安装QQ应用", 0).show();
                }
            }
        });
        tv_call_wechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    // Launching an explicit component of an app that is not installed throws, and
                    // the catch turns that into a toast.
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    Toast.makeText(CallKeFuActivity.this, "无法跳转到微信，请检查您是否安装了微信！",
                            0).show();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the inherited back behaviour.
                CallKeFuActivity.super.onBackPressed();
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_call_ke_fu);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * DIAL opens the dialer with the number filled in, and the user still places the call.
     */
    private void callPhone(String number) {
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:" + number));
        //启动
        startActivity(phoneIntent);
    }

    /**
     * @param context
     * @param url 包名
     * @return 检查APK 是否安装
     */
    public boolean checkApkExist(Context context, String url) {
        // A null or empty package name counts as not installed. A lookup of an unknown package
        // throws NameNotFoundException, which also yields false.
        if (url == null || "".equals(url))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(url,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

// Stand-in for the app's Alipay module (payment service, not rebuilt): every payment answers unpaid, as the
// Alipay result message (what 1) with status 4000 (payment failed).
package com.alipay;

import android.app.Activity;
import android.os.Handler;

public class AlipayUtils {
    public static void aliPay(Activity activity, Handler handler, String subject, float price, String tradeNo) {
        handler.obtainMessage(1, "resultStatus={4000};memo={支付服务不可用};result={}").sendToTarget();
    }
}

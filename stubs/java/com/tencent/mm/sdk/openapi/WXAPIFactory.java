// Stand-in for the old WeChat SDK's WXAPIFactory (payment service, not rebuilt): its API registers nothing
// and never sends a request, so a WeChat payment stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}

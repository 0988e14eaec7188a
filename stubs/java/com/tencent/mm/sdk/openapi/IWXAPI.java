// Stand-in for the old WeChat SDK's IWXAPI (payment service, not rebuilt).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    void unregisterApp();

    /** False: the request was not sent, so no payment happens. */
    boolean sendReq(PayReq req);
}

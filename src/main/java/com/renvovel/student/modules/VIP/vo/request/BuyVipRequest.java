/*
 * Request asking the server to prepare a payment for an existing trade number, sending the
 * subject, the body and the fee as a string.
 */
package com.renvovel.student.modules.VIP.vo.request;

import com.renvovel.student.base.BaseRequest;

public class BuyVipRequest extends BaseRequest {
    public int app_type;
    public int type;
    public String out_trade_no;
    public String subject;
    public String total_fee;
    public String body;

    public BuyVipRequest(int type, String out_trade_no, String subject, String total_fee, String body) {
        // app_type is fixed at 2 for every request built here, and no constructor parameter can
        // change it.
        this.app_type=2;
        this.type = type;
        this.out_trade_no = out_trade_no;
        this.subject = subject;
        this.total_fee = total_fee;
        this.body = body;
    }
}

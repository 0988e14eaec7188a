/*
 * Reply holding the prepay id and the nonce that PayActivity copies into its WeChat pay request.
 */
package com.renvovel.student.modules.VIP.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class BuyVipResponse extends CallbackBaseResponse {
    public Data data;

    public class Data {
        public String prepayid;
        public String nonceStr;
        public int timestamp;
        public String sign;

    }
}

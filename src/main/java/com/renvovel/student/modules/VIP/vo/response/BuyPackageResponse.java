/*
 * Reply to a package order; on success its data holds the trade number that PayActivity passes to
 * either payment path.
 */
package com.renvovel.student.modules.VIP.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class BuyPackageResponse extends CallbackBaseResponse {
    public Data data;

    public  static class Data{
        public String out_trade_no;

        @Override
        public String toString() {
            return "Data{" +
                    "out_trade_no='" + out_trade_no + '\'' +
                    '}';
        }
    }
}

/*
 * Request body that orders one package by its id; the server's reply carries the trade number that
 * the payment step uses.
 */
package com.renvovel.student.modules.VIP.vo.request;

import com.renvovel.student.base.BaseRequest;

public class BuyPackageRequest extends BaseRequest{
    public int vip_id;

    public BuyPackageRequest(int vip_id) {
        this.vip_id = vip_id;
    }

    @Override
    public String toString() {
        return "BuyPackageRequest{" +
                "vip_id=" + vip_id +
                '}';
    }
}

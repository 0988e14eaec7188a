/*
 * Wraps two shop queries that take the same GetShopDetailRequest but go to different URLs:
 * getShopDetail uses GET_SHOP_DETAIL and getShopDetailList uses GET_SHOP_COURSE_LIST. Both hand
 * the request and listener unchanged to BaseModel.get.
 */
package com.renvovel.student.modules.musicMap.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.musicMap.vo.GetShopDetailRequest;

public class GetShopDetailModelImp extends BaseModel {
    public void getShopDetail(GetShopDetailRequest request, TransactionListener transactionListener) {
        super.get(URLs.GET_SHOP_DETAIL, request, transactionListener);
    }

    public void getShopDetailList(GetShopDetailRequest request, TransactionListener transactionListener) {
        super.get(URLs.GET_SHOP_COURSE_LIST, request, transactionListener);
    }
}

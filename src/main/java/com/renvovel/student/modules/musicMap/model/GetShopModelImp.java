/*
 * Requests the shop list by handing the GET_SHOP_LIST URL, the GetMusicShopRequest and the
 * listener to BaseModel.get, with no extra processing.
 */
package com.renvovel.student.modules.musicMap.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.musicMap.vo.GetMusicShopRequest;

public class GetShopModelImp extends BaseModel {
    public void getShopList(GetMusicShopRequest request, TransactionListener transactionListener) {
        super.get(URLs.GET_SHOP_LIST, request, transactionListener);
    }
}

/*
 * Shop-detail reply carrying a ShopDetailBean in data beside the base response fields.
 */
package com.renvovel.student.modules.musicMap.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.musicMap.bean.ShopDetailBean;

public class GetShopDetailResponse extends CallbackBaseResponse {

    public ShopDetailBean data;

}

/*
 * Request that identifies a shop by its shop_id.
 */
package com.renvovel.student.modules.musicMap.vo;

import com.renvovel.student.base.BaseRequest;

public class GetShopDetailRequest  extends BaseRequest{

    public String shop_id;

}

/*
 * Filter and search fields for the shop-list request; country is the only numeric field, and the
 * others are all strings.
 */
package com.renvovel.student.modules.musicMap.vo;

import com.renvovel.student.base.BaseRequest;

public class GetMusicShopRequest extends BaseRequest {

    public int country;
    public String geo;
    public String category;
    public String range;
    public String attr;
    public String sort;
    public String key;
    public String id;
    
}

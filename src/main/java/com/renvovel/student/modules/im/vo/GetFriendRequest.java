/*
 * Adds int uid and int timestamp fields to BaseRequest.
 */
package com.renvovel.student.modules.im.vo;

import com.renvovel.student.base.BaseRequest;

/**
 * 获取朋友列表
 */

public class GetFriendRequest extends BaseRequest {
    public int uid;
    public int timestamp;
}

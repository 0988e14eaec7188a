/*
 * Adds a String key and an int uid to BaseRequest for the add-friend lookup.
 */
package com.renvovel.student.modules.im.vo;

import com.renvovel.student.base.BaseRequest;

public class GetAddFriendRequest extends BaseRequest {
    public String key;
    public int uid;
}

/*
 * Response handed to AddFriendView.getAddFriendList, carrying its payload in data on top of
 * CallbackBaseResponse.
 */
package com.renvovel.student.modules.im.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.im.beans.AddFriendFromServerBean;

public class GetAddFriendResponse extends CallbackBaseResponse {
    public AddFriendFromServerBean data;
}

/*
 * Response passed to FriendView.getFriendListCallBack, carrying its payload in data on top of
 * CallbackBaseResponse.
 */
package com.renvovel.student.modules.im.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.im.beans.FriendsFromServerBean;

/**
 * 好友列表回调
 */

public class GetFriendResponse extends CallbackBaseResponse{
    public FriendsFromServerBean data;
}

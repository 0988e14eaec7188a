/*
 * Sends a friend request and answers one, each through the inherited get. sendAddFriendMessage
 * uses URLs.SEND_ADD_FRIEND_MESSAGE, and agreeNewFriend repeats NewFriendAgreeModelImp's call to
 * URLs.FRIEDN_APPLY.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.SendAddFriendMessageRequest;
import com.renvovel.student.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;

public class SendAddFriendModelImp extends BaseModel {

	public void sendAddFriendMessage(
			SendAddFriendMessageRequest request, TransactionListener listener) {
		get(URLs.SEND_ADD_FRIEND_MESSAGE, request, listener);
	}
	public void agreeNewFriend(RefuseOrAgreeNewFriendRequest request,TransactionListener listener) {
		get(URLs.FRIEDN_APPLY, request, listener);
	}

}

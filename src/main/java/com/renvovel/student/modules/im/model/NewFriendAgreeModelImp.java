/*
 * Forwards a friend-application answer and its listener to the inherited get with
 * URLs.FRIEDN_APPLY; SendAddFriendModelImp.agreeNewFriend makes the identical call.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;

public class NewFriendAgreeModelImp extends BaseModel {

	public void agreeNewFriend(RefuseOrAgreeNewFriendRequest request,TransactionListener listener) {
		get(URLs.FRIEDN_APPLY, request, listener);
	}

}

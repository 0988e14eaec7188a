/*
 * Groups two friend actions, each a single inherited get call with the caller's listener.
 * removeFriend uses URLs.REMOVE_FRIEND and setFirendAttr uses URLs.SET_FRIEND_ATTR.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.RemoveFriendRequest;
import com.renvovel.student.modules.im.vo.request.SetFirendAttrRequest;

public class RemoveFriendModelImp extends BaseModel {
	public void removeFriend(RemoveFriendRequest request,TransactionListener listener) {
		get(URLs.REMOVE_FRIEND, request, listener);
	}
	
	public void setFirendAttr(SetFirendAttrRequest request,TransactionListener listener) {
		get(URLs.SET_FRIEND_ATTR, request, listener);
	}

}

/*
 * Contract for fetching friends' states, with the outcome routed through the given
 * TransactionListener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.vo.request.GetFriendStateRequest;

public interface IGetFriendStateModel {
	public void getFriendStateList(GetFriendStateRequest request, TransactionListener listener);
}

/*
 * Contract for requesting the friend list with a GetFriendRequest; the result goes to a
 * TransactionListener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.vo.GetFriendRequest;

public interface GetFriendModel {
    void getFriendList(GetFriendRequest request, TransactionListener transactionListener);
}

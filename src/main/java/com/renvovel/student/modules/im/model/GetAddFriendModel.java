/*
 * Contract for the request behind the add-friend list; the result goes to a TransactionListener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.vo.GetAddFriendRequest;

public interface GetAddFriendModel {
    void getAddFriendList(GetAddFriendRequest getAddFriendRequest, TransactionListener transactionListener);
}

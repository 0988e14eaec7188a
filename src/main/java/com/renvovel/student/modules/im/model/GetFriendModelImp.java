/*
 * Fetches the friend list with a GET to GET_FRIEND_LIST through BaseModel and delivers the outcome
 * to the listener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.GetFriendRequest;

public class GetFriendModelImp extends BaseModel implements GetFriendModel {

    @Override
    public void getFriendList(GetFriendRequest request, TransactionListener transactionListener) {
        get(URLs.GET_FRIEND_LIST, request, transactionListener);
    }
}

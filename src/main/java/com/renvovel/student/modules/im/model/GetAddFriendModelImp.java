/*
 * Fetches that list with a GET to GET_ADD_FRIEND_LIST through BaseModel and delivers the response
 * to the given listener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.GetAddFriendRequest;

public class GetAddFriendModelImp extends BaseModel implements GetAddFriendModel {

    @Override
    public void getAddFriendList(GetAddFriendRequest getAddFriendRequest, TransactionListener transactionListener) {
        get(URLs.GET_ADD_FRIEND_LIST, getAddFriendRequest, transactionListener);
    }
}

/*
 * Requests friend state data with a GET to the getStudentData URL through BaseModel, sending a
 * GetFriendStateRequest; the response goes to the given listener.
 */
package com.renvovel.student.modules.im.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.vo.request.GetFriendStateRequest;

public class GetFriendStateModelImpl extends BaseModel implements IGetFriendStateModel {
    @Override
    public void getFriendStateList(GetFriendStateRequest getAddFriendRequest, TransactionListener transactionListener) {
        get(URLs.getStudentData, getAddFriendRequest, transactionListener);
    }
}

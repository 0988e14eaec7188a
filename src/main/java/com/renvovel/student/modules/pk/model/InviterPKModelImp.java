/*
 * Its method shares the name inviteFriendPK with InviteFriendPKModelImp but takes an
 * InvitedPKRequest and passes it to the inherited get helper with URLs.inviteeEnterRoom.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.InvitedPKRequest;

public class InviterPKModelImp extends BaseModel {
    public void inviteFriendPK(InvitedPKRequest inviteFriendPKRequest, TransactionListener listener) {
        get(URLs.inviteeEnterRoom, inviteFriendPKRequest, listener);
    }
}

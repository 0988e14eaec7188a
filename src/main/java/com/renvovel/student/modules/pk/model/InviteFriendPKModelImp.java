/*
 * Invites a friend into a PK room: the InviteFriendPKRequest and listener are forwarded unchanged
 * to BaseModel's get helper with URLs.inviteFriendJoinRoom.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.InviteFriendPKRequest;

public class InviteFriendPKModelImp extends BaseModel {
    public void inviteFriendPK(InviteFriendPKRequest inviteFriendPKRequest, TransactionListener listener) {
        get(URLs.inviteFriendJoinRoom, inviteFriendPKRequest, listener);
    }
}

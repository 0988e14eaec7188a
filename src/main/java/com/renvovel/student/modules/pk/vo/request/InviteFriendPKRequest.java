/*
 * Request naming a room_id and an invitee_id for a PK invitation, both as ints.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * 邀请好友打开结果多自己另一个人进行PK
 */

public class InviteFriendPKRequest extends BaseRequest {
    public int room_id;
    public int invitee_id;
}

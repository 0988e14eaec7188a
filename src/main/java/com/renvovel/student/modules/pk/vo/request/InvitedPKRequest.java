/*
 * Request naming inviter_id and room_id, the counterpart fields to InviteFriendPKRequest.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * 被邀请的人进入pk界面
 */

public class InvitedPKRequest extends BaseRequest {

    public int inviter_id;
    public int room_id;
}

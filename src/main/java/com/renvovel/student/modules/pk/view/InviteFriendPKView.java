/*
 * View contract for inviting a friend to PK: an InviteFriendPKResponse on success, or an error
 * call.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.InviteFriendPKResponse;

public interface InviteFriendPKView extends IBaseView{
    void inviteFriendPKCallback(InviteFriendPKResponse response);

    void inviteFriendPKError();
}

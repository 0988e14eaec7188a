/*
 * Callbacks for sending an add-friend message and for agreeing or refusing, each paired with an
 * error callback.
 */
package com.renvovel.student.modules.im.view;

import com.renvovel.student.base.IBaseView;

public interface SendAddFriendMessageView extends IBaseView{
    void sendAddFriendMessageCallBack();

    void sendAddFriendMessageError();

    void agreeOrRefuseCallBack(String state);

    void agreeOrRefuseError();
}

/*
 * Event that carries one ChatBean, which is stored as the constructor receives it.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.ChatBean;

public class UpdateGifList  extends BaseEvent{
    public ChatBean mChatBean;
    public UpdateGifList(ChatBean mChatBean) {
        this.mChatBean = mChatBean;
    }
}

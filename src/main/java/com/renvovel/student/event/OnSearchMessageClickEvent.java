/*
 * Carries the ChatBean of a clicked search result; the constructor keeps the passed reference as
 * is, so later changes to it show through.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.ChatBean;

public class OnSearchMessageClickEvent extends BaseEvent {
    public ChatBean chatBean;
    public OnSearchMessageClickEvent(ChatBean chatBean){
        this.chatBean = chatBean;
    }
}

/*
 * Wraps a discussion member bean; the reference is kept, so receivers see whatever fields the
 * sender set on it.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;

/**
 * 修改讨论组的昵称
 */
public class ModifyDisMemberNameEvent extends BaseEvent {

    public DiscussionMemberBean discussionMemberBean;

    public ModifyDisMemberNameEvent(DiscussionMemberBean discussionMemberBean) {
        this.discussionMemberBean = discussionMemberBean;
    }
}

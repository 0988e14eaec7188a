/*
 * Wraps one DiscussionBean, storing the reference it is given, so that group's data travels with
 * the event.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.DiscussionBean;

/**
 * 添加群成员信息
 */

public class AddMemberEvent extends BaseEvent {
    public DiscussionBean discussionBean;
    public AddMemberEvent(DiscussionBean discussionBean) {
        this.discussionBean=discussionBean;
    }
}

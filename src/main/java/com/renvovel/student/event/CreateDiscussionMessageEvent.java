/*
 * Same shape as CreateDiscussionEvent, one DiscussionBean reference, so only the class tells the
 * two apart.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.DiscussionBean;

public class CreateDiscussionMessageEvent extends BaseEvent {
    public DiscussionBean discussionBean;
    public CreateDiscussionMessageEvent(DiscussionBean discussionBean) {
        this.discussionBean=discussionBean;
    }
}

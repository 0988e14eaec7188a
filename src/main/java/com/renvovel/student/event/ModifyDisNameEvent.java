/*
 * Wraps a discussion bean by reference and holds no name field of its own.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.DiscussionBean;

public class ModifyDisNameEvent extends BaseEvent {

    public DiscussionBean discussionBean;

    public ModifyDisNameEvent(DiscussionBean discussionBean) {
        this.discussionBean = discussionBean;
    }
}

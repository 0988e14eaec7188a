/*
 * Wraps one DiscussionBean, storing the reference passed to the constructor as given.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.DiscussionBean;

public class CreateDiscussionEvent extends BaseEvent {

    public DiscussionBean discussionBean;
    public CreateDiscussionEvent(DiscussionBean discussionBean) {
        this.discussionBean=discussionBean;
    }
}

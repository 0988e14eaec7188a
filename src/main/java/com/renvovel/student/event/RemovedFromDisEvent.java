/*
 * Carries the DiscussionBean involved and an int fromId; both are stored as given, the bean by
 * reference, with no validation.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.DiscussionBean;

/**
 * 从讨论组移除
 */
public class RemovedFromDisEvent  extends BaseEvent {
    public DiscussionBean mDiscussionBean;
    public int fromId;

    public RemovedFromDisEvent(DiscussionBean mDiscussionBean, int fromId) {
        this.mDiscussionBean = mDiscussionBean;
        this.fromId = fromId;
    }

}

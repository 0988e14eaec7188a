/*
 * Carries a discussion id, dis_id, as an int set by the only constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 获取讨论组详情
 */
public class GetDiscussionDetailEvent extends BaseEvent {
    public int dis_id;

    public GetDiscussionDetailEvent(int dis_id) {
        this.dis_id = dis_id;
    }
}

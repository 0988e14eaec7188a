/*
 * Carries the id string of one member, stored exactly as given.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 删除或者退出讨论组
 */

public class DeleteDisMemberEvent  extends BaseEvent {
    public String id;//被删人
    public DeleteDisMemberEvent( String id) {
        this.id = id;
    }
}

/*
 * Event that carries an int updateType. The constructor stores any value without validating it.
 */
package com.renvovel.student.event.functionEvent;

import com.renvovel.student.base.BaseEvent;

public class UpdateFriendListEvent extends BaseEvent {
    public int updateType;

    public UpdateFriendListEvent(int updateType) {
        this.updateType = updateType;
    }
}

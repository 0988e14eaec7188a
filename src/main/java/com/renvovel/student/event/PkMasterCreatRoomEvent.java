/*
 * Carries an int type code, stored exactly as the constructor receives it.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PkMasterCreatRoomEvent extends BaseEvent {
    public int type;
    public PkMasterCreatRoomEvent(int type){
        this.type = type;
    }
}

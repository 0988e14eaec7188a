/*
 * Carries a date index and an optional int type code.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class RefreshHomeWorkEvent  extends BaseEvent {
    public int dateIndex = 0;

    public int type;//1是家长端刷新消息

    /**
     * This constructor leaves type at 0, so it never selects the type 1 case noted on the field.
     */
    public RefreshHomeWorkEvent(int dateIndex){
        this.dateIndex = dateIndex;
    }
    public RefreshHomeWorkEvent(int dateIndex,int type){
        this.dateIndex = dateIndex;
        this.type = type;
    }
}

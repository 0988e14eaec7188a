/*
 * Carries a boolean flag and an int red_num; the two are stored independently and unchecked.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class NewHomeMessageEvent extends BaseEvent {

    public boolean flag ;
    public int red_num ;

    public NewHomeMessageEvent(boolean flag, int red_num) {
        this.flag = flag;
        this.red_num = red_num;
    }
}

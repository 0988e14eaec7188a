/*
 * Carries three int counters, done, add_gold and del_num, or none of them.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class DelErrorEvent extends BaseEvent {

    public int done;
    public int add_gold;
    public int del_num;

    /**
     * This no-argument form leaves done, add_gold and del_num all at 0.
     */
    public DelErrorEvent() {
        //消灭错题成功后的event
    }
    public DelErrorEvent(int done, int add_gold, int del_num) {
        this.done = done;
        this.add_gold = add_gold;
        this.del_num = del_num;
    }
}

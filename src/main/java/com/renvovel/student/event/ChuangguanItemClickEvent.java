/*
 * Carries the clicked position together with the un_code string that the constructor stores beside
 * it.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ChuangguanItemClickEvent extends BaseEvent {
    //闯关首页点击课程item
    public int position;
    public String un_code;
    public ChuangguanItemClickEvent(int position, String un_code) {
        this.position = position;
        this.un_code = un_code;
    }
}

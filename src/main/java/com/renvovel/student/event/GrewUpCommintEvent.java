/*
 * Carries a source type code with a position and a y value; the type codes 0 to 3 listed beside
 * the field are not validated here.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class GrewUpCommintEvent extends BaseEvent {

    public int type; //0 表示从listview点击子条目 , 1表示从大图点击后跳转过去，2 表示从 个人详情页跳转  3 表示从spaceContentActivity 跳转过来
    public int position, y;

    public GrewUpCommintEvent(int type, int position, int y) {
        this.type = type;
        this.position = position;
        this.y = y;
    }
}

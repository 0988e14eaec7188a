/*
 * Carries an int type plus a medal name and code. Both of those are strings, so swapping them in a
 * constructor call still compiles.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class CurCGHonorEvent extends BaseEvent {

    public int type;
    public String honor_name;//勋章名字
    public String honor_code;//勋章编号
    public CurCGHonorEvent(int type, String honor_name, String honor_code) {
        this.type = type;
        this.honor_name = honor_name;
        this.honor_code = honor_code;
    }
}

/*
 * Holds three strings for an honor, its name, icon and sub id, stored as given by the constructor
 * without null checks.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 游戏大厅等级
 */
public class GameHonorEvent extends BaseEvent {

    public String honor_name,honor_icon,honor_sub_id;

    public GameHonorEvent(String honor_name, String honor_icon, String honor_sub_id) {
        this.honor_name = honor_name;
        this.honor_icon = honor_icon;
        this.honor_sub_id = honor_sub_id;
    }
}

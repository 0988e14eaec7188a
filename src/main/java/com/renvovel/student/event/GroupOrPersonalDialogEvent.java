/*
 * Carries a dialog selection as five strings and two ints; level and score are kept as text, while
 * prize and position are numbers.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 完成检车一个组   是个人 或者   组队 dialog 点击的事件
 */
public class GroupOrPersonalDialogEvent extends BaseEvent {
    public String isGroupOrPersonal, type, level, score, level_name;
    public int prize, positon;

    /**
     * The argument order differs from the field order: prize comes between level and score.
     */
    public GroupOrPersonalDialogEvent(String isGroupOrPersonal, String type, String level, int prize, String score, String level_name, int positon) {
        this.isGroupOrPersonal = isGroupOrPersonal;
        this.type = type;
        this.level = level;
        this.prize = prize;
        this.score = score;
        this.level_name = level_name;
        this.positon = positon;
    }
}

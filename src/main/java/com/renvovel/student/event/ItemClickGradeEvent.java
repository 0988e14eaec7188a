/*
 * Carries a grade both as an int and as a string, plus an int type; nothing keeps the two grade
 * forms consistent.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ItemClickGradeEvent extends BaseEvent {

    public int grade, type;
    public String gradeS;

    public ItemClickGradeEvent(int grade, String gradeS, int type) {
        this.grade = grade;
        this.gradeS = gradeS;
        this.type = type;
    }
}

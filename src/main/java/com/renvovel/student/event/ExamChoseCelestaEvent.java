/*
 * Carries one string and, unlike the other event classes here, does not extend BaseEvent.
 */
package com.renvovel.student.event;

public class ExamChoseCelestaEvent {

    public String celestaType;   //  传该次测试的appType

    public ExamChoseCelestaEvent(String celestaType) {
        this.celestaType = celestaType;
    }
}

/*
 * Carries a student number, a room id and name, a name and a teacher name, with room_id second in
 * the constructor; the empty constructor leaves the strings null and room_id at 0.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ModifyStudentNoEvent extends BaseEvent {

    public String student_no , room_name , name , teacher_name;

    public int room_id;

    public ModifyStudentNoEvent() {
    }
    public ModifyStudentNoEvent(String student_no, int room_id , String room_name , String name , String teacher_name) {
        this.student_no = student_no;
        this.room_id = room_id;
        this.room_name = room_name;
        this.name = name;
        this.teacher_name = teacher_name;
    }


}

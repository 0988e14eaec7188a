/*
 * Bundles ten filter values: a type string, seven ints and the time strings sTime and eTime.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class FliterRecoidEvent extends BaseEvent {

    public String type;
    public int studentId;
    public int mSchoolId;
    public int record_type;
    public int sub_type;
    public int academic_type;
    public int tag_type;
    public int type3;
    public String sTime;
    public String eTime;

    /**
     * Takes all ten values by position. With seven adjacent ints and two time strings, a swapped
     * argument compiles silently, so callers must match this order exactly.
     */
    public FliterRecoidEvent(String type, int studentId, int mSchoolId, int record_type, int sub_type, int academic_type, int tag_type, int type3, String sTime, String eTime) {
        this.type = type;
        this.studentId = studentId;
        this.mSchoolId = mSchoolId;
        this.record_type = record_type;
        this.sub_type = sub_type;
        this.academic_type = academic_type;
        this.tag_type = tag_type;
        this.type3 = type3;
        this.sTime = sTime;
        this.eTime = eTime;
    }
}

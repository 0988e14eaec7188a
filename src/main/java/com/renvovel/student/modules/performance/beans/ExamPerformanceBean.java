/*
 * Holds one exam result: an int id, a float score, and the time used and creation time as strings,
 * set through the four-argument constructor or field by field.
 */
package com.renvovel.student.modules.performance.beans;

import com.renvovel.student.base.BaseBean;

public class ExamPerformanceBean extends BaseBean {

    public ExamPerformanceBean(int id, float score, String used_time, String create_time) {
        this.id = id;
        this.score = score;
        this.used_time = used_time;
        this.create_time = create_time;
    }

    public ExamPerformanceBean() {
    }

    public int id;
    public float score;
    public String used_time;
    public String create_time;
}

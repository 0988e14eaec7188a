/*
 * Request that scopes labels by student, school, grade and year. The four-argument constructor
 * sets all of them. The one-argument constructor sets only grade, leaving both ids at 0 and year
 * null. No no-arg constructor is declared.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class GrowLabelRequest extends BaseRequest {
    public int student_id; //学生id
    public int school_id; //学校id
    public int grade;
    public String year; //年份

    public GrowLabelRequest(int student_id, int school_id, int grade, String year) {
        this.student_id = student_id;
        this.school_id = school_id;
        this.grade = grade;
        this.year = year;
    }

    public GrowLabelRequest(int grade) {
        this.grade = grade;
    }
}

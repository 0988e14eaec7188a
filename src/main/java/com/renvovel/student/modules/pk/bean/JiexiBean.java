package com.renvovel.student.modules.pk.bean;

/**
 * One classmate's result for a PK question: id, name and accuracy.
 */
public class JiexiBean {
    private String student_id;
    private String name;
    private int accuracy;

    public String getStudent_id() {
        return student_id;
    }

    public String getName() {
        return name;
    }

    public int getAccuracy() {
        return accuracy;
    }
}

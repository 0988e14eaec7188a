package com.renvovel.student.modules.myHomeWork.bean;

/**
 * One row of a growth-value ranking: the student, their class and school, their growth value and
 * rank (cnt). isMine is set on the client for the logged-in student's row.
 */
public class GrowUpBillBean {

    private int m_student_id;
    private String name;
    private String head_img;
    private String room_name;
    private String school_name;
    private String score;
    private int cnt;
    private int isMine;

    public int getM_student_id() {
        return m_student_id;
    }

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getScore() {
        return score;
    }

    public int getCnt() {
        return cnt;
    }

    public int getIsMine() {
        return isMine;
    }

    public void setIsMine(int isMine) {
        this.isMine = isMine;
    }
}

/*
 * Plain holder for one like, with getters and setters that do no checking. Every field, including
 * state and create_time, is kept as a String.
 */
package com.renvovel.student.modules.archive.beans;

/**
 * A like of a growth record (evaluation_id) by m_student_id. state "1" added, "2" removed;
 * create_time in seconds.
 */
public class ZoneSupportBean {

    /**
     * The like's own id, not the id of the record that was liked.
     */
    private String id;
    private String evaluation_id;
    /**
     * Who gave the like; user_name is that person's display name.
     */
    private String m_student_id;
    private String user_name;
    /**
     * Seconds as text; after parsing, multiply by 1000 to get Java milliseconds.
     */
    private String create_time;
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public void setEvaluation_id(String evaluation_id) {
        this.evaluation_id = evaluation_id;
    }

    public String getM_student_id() {
        return m_student_id;
    }

    public void setM_student_id(String m_student_id) {
        this.m_student_id = m_student_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

}

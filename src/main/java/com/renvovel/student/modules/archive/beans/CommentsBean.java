/*
 * Plain data holder for one comment, with getters and setters that do no checking. type and state
 * hold their codes as strings.
 */
package com.renvovel.student.modules.archive.beans;

/**
 * A comment on a growth record (evaluation_id). type "2" is a comment, "3" a reply to
 * to_m_student_id; state "1" added, "2" deleted, "3" shown greyed. context is the text.
 */
public class CommentsBean {

    /**
     * The comment's own id, distinct from evaluation_id, which is the record being commented on.
     */
    private String id;
    private String evaluation_id;
    /**
     * The author's student id; user_name is the name shown for them.
     */
    private String m_student_id;
    private String user_name;
    /**
     * to_id has a setter but no getter in this class.
     */
    private String to_id;
    /**
     * Together with to_user_name, identifies who a reply is addressed to.
     */
    private String to_m_student_id;
    private String to_user_name;
    private String context;
    /**
     * Kept as a String, so the codes are the text "2" and "3", not ints.
     */
    private String type;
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

    public String getTo_m_student_id() {
        return to_m_student_id;
    }

    public void setTo_m_student_id(String to_m_student_id) {
        this.to_m_student_id = to_m_student_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }
}

package com.renvovel.student.common.greendao.practice;

/**
 * greenDAO entity: the answer a student gave to one question of a homework paper, kept so that an
 * unfinished homework can be continued. Not the question bean of modules.practice.beans.
 */
public class PracticeBean {
    private Long id;
    private String paperId;
    private String studentId;
    private String questionId;
    /** The time spent on the question, in seconds, as text. */
    private String answerTime;
    private String select;

    public PracticeBean() {
    }

    public PracticeBean(Long id, String paperId, String studentId, String questionId, String answerTime, String select) {
        this.id = id;
        this.paperId = paperId;
        this.studentId = studentId;
        this.questionId = questionId;
        this.answerTime = answerTime;
        this.select = select;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}

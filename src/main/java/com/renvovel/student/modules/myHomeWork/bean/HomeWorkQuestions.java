/*
 * Public-field record for one homework question, with every value held as a string except
 * is_favorite. A nested map of these inside HomeWorkRecordBean is handed to PracticeBeanMapper
 * when a homework is opened for practice.
 */
package com.renvovel.student.modules.myHomeWork.bean;

public class HomeWorkQuestions {
    public String id;
    public String qid;
    public String type;
    public String creator;
    public String create_account;
    public String state;
    public String content;
    public String grade;
    public String semester;
    public String question_type;
    public String sort;
    public String create_time;
    public String paper_range;
    public String answer;
    public String answer_parse;
    public String question_score;
    public String serial_number;
    public String vip_package;
    public String student_vip_package;
    public String custom_select;
    public String answer_range;
    public String homeworks_id;

    /**
     * The one numeric field; the rest are kept as text.
     */
    public int is_favorite;
}

package com.renvovel.student.modules.personal.beans;

/**
 * One question-and-answer article record. Every field, including ids, counts and times, is kept as
 * a String, and the list holders show only its title.
 */
public class QaInfoBean {

    public String id;
    public String state;
    public String title;
    public String content;
    public String cat_id;
    public String create_time;
    public String update_time;
    public String visited_num;
    public String url;

}

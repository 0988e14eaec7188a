/*
 * Public-field record for one homework entry from the task list. GeneralHomeWorkFragment reads its
 * ids and question map to open the homework.
 */
package com.renvovel.student.modules.myHomeWork.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HomeWorkRecordBean {
    public String id;
    public String homework_name;
    public String school_id;
    public String room_id;
    public String uid;
    public String create_time;
    public String deadline_time;
    public String grade;
    public String semester;
    public String state;
    /**
     * Kept as text; the fragment parses it with Integer.parseInt for paging, so a non-numeric
     * value fails there.
     */
    public String homeworks_id;
    public String homeworks_record_id;
    public String analytical;
    public String score;
    public String start_time;
    public String end_time;
    public String submit_time;
    public String student_id;
    public String question_conf;
    public String update_time;
    public String name;
    public String contents;
    public int stype;
    /**
     * 习题练习中使用
     */
    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<HomeWorkQuestions>>> questions;
}

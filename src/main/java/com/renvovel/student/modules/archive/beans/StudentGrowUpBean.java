package com.renvovel.student.modules.archive.beans;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * One record of a student's growth archive, cached in the archivers database. id is
 * "<uid>_<student>_<rt_type>_<record_id>", uid the grouping key of the list it belongs to and time
 * the create time as a number for paging. rt_type picks the kind: 1 student record, 2 attendance
 * (state, course, teacher_name, class_time), 3 exam (exam_name, score of total_score), 4 homework
 * (name, score of homework_total_score), 5/6 practice and level challenge (title, level, type,
 * accuracy), 7 review (review_question_num, accuracy). img_arr is a comma separated list and
 * question_num a text like "节奏题：1题,选择题：5题".
 */
public class StudentGrowUpBean {
    @NoAutoIncrement
    public String id;
    public String uid;
    public String record_id;
    public int rt_type;
    public long time;
    public String stype;
    public int type;
    public String tag_name;
    public String create_time;
    public String class_time;
    public String video;
    public String contents;
    public String img_arr;
    public int state;
    public String teacher_name;
    public String course;
    public String score;
    public int total_score;
    public String exam_type;
    public String exam_name;
    public String name;
    public int homework_total_score;
    public int accuracy;
    public String level;
    public String review_question_num;
    public String question_num;
    public String title;
    public int activity_id;
    public String admin_id;

    public String getVideo() {
        return video;
    }

    public int getActivity_id() {
        return activity_id;
    }
}

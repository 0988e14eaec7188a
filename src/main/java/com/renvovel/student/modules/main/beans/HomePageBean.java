/*
 * Holds int counters, a url, the newest SystemMessageBean and a GrowthRankBean on top of whatever
 * BaseBean declares. Only toString has logic.
 */
package com.renvovel.student.modules.main.beans;

import com.renvovel.student.base.BaseBean;
import com.renvovel.student.modules.im.beans.SystemMessageBean;

public class HomePageBean extends BaseBean {
    /**
     homework_num: 作业数
     done_homework_num: 已完成作业数
     err_question_num: 错题数
     favorite_question_num: 收藏题数
     practice_num: 已完成练习
     exam_num: 已完成考试
     review_num: 要复习的题数
     new_system_msg: 最新一条系统消息
     */


    public int homework_num;
    public int done_homework_num;
    public int err_question_num;
    public int favorite_question_num;
    public int practice_num;
    public int exam_num;
    public int review_num;
    public int task_num;
    public int task_done_num;
    public String url;

    public SystemMessageBean new_system_msg;

    public GrowthRankBean my_growth_rank;

    @Override
    public String toString() {
        // Builds text from url and the nine int counters only. new_system_msg and my_growth_rank
        // are not printed, and a null url shows as null.
        return "HomePageBean{" +
                "url=" + url +
                "homework_num=" + homework_num +
                ", done_homework_num=" + done_homework_num +
                ", err_question_num=" + err_question_num +
                ", favorite_question_num=" + favorite_question_num +
                ", practice_num=" + practice_num +
                ", exam_num=" + exam_num +
                ", review_num=" + review_num +
                ", task_num=" + task_num +
                ", task_done_num=" + task_done_num +
                '}';
    }
}

/*
 * Holds the grand-pianist ranking as parsed from the server. my_ranking and every ranking_list row
 * share one type, so the same binding code can show both the student's own row and the others.
 * Every field is text, ranking and score included, so comparing or sorting them needs parsing
 * first.
 */
package com.renvovel.student.modules.pk.bean;

import java.util.List;

/**
 * Ranking of the grand-pianist game: the student's own entry and the ranking rows.
 */
public class PanioMasterBillBean {
    public PanioMasterBill my_ranking;
    public List<PanioMasterBill> ranking_list;

    public static class PanioMasterBill {
        public String m_student_id;
        public String ranking;
        public String score;
        public String student_name;
        public String school_name;
        public String head_img;
        public String sex;

        public String getM_student_id() {
            return m_student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSex() {
            return sex;
        }
    }
}

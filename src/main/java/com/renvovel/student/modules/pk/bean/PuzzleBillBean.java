/*
 * Carries the answer for one puzzle's ranking: the student's own rank and time, the ranking rows,
 * and the honor fields at the top level. Only the two inner types are Serializable, so those parts
 * can go into a Bundle while the outer bean cannot.
 */
package com.renvovel.student.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Ranking of one puzzle: the student's own entry, the ranking rows, and the honor earned with the
 * result (empty when none).
 */
public class PuzzleBillBean {
    private userInfo student_info;
    private List<PuzzleBillInfo> list;
    /**
     * Unlike the private ranking fields, the honor fields are public and have no getters, so they
     * are read directly.
     */
    public String honor_name;
    public String honor_icon;
    public String honor_sub_id;

    public userInfo getStudent_info() {
        return student_info;
    }

    public List<PuzzleBillInfo> getList() {
        return list;
    }

    public static class userInfo implements Serializable {
        public String cnt;
        /**
         * less_time is text here and in every ranking row, so it must be parsed before times are
         * compared.
         */
        public String less_time;

        public String getCnt() {
            return cnt;
        }

        public String getLess_time() {
            return less_time;
        }
    }

    public static class PuzzleBillInfo implements Serializable {
        private String m_student_id;
        private String cnt;
        private String name;
        private String less_time;
        private String school_name;
        private String head_img;
        private String sex;

        public String getM_student_id() {
            return m_student_id;
        }

        public String getCnt() {
            return cnt;
        }

        public String getName() {
            return name;
        }

        public String getLess_time() {
            return less_time;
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

package com.renvovel.student.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Ranking of the guess-word game: the student's own entry (rank cnt, reached level wsort) and the
 * ranking rows.
 */
public class GuessWordBillBean {
    public BillInfo student_info;
    public List<BillInfo> list;

    public static class BillInfo implements Serializable {
        public String m_student_id;
        public String cnt;
        public String name;
        public String wsort;
        public String school_name;
        public String head_img;
        public String sex;

        public String getM_student_id() {
            return m_student_id;
        }

        public String getName() {
            return name;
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

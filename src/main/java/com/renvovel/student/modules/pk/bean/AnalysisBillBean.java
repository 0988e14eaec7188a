/*
 * Holds two ranking lists for an analysis result, school_ranking and all_ranking, each made of
 * SchoolRankingBean entries with a student's id, name, time, accuracy and rank. It only stores
 * what a caller sets, and both lists stay null until set.
 */
package com.renvovel.student.modules.pk.bean;

import java.util.List;

public class AnalysisBillBean {
    private List<SchoolRankingBean> school_ranking;
    private List<SchoolRankingBean> all_ranking;

    public List<SchoolRankingBean> getSchool_ranking() {
        return school_ranking;
    }

    public void setSchool_ranking(List<SchoolRankingBean> school_ranking) {
        this.school_ranking = school_ranking;
    }

    public List<SchoolRankingBean> getAll_ranking() {
        return all_ranking;
    }

    public void setAll_ranking(List<SchoolRankingBean> all_ranking) {
        this.all_ranking = all_ranking;
    }

    /**
     * One ranked entry; used_time is kept as a String and room_name as a plain Object, so a caller
     * must convert or cast them, and the sample shows room_name can arrive as null.
     */
    public static class SchoolRankingBean {
        /**
         * used_time : 172
         * room_name : null
         * accuracy : 84
         * ranking : 1
         */

        private String m_student_id;
        private String name;
        private String used_time;
        private Object room_name;
        /**
         * accuracy and ranking are ints and read 0 when never set; the sample pairs accuracy 84
         * with ranking 1.
         */
        private int accuracy;
        private int ranking;

        public String getM_student_id() {
            return m_student_id;
        }

        public void setM_student_id(String m_student_id) {
            this.m_student_id = m_student_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsed_time() {
            return used_time;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public Object getRoom_name() {
            return room_name;
        }

        public void setRoom_name(Object room_name) {
            this.room_name = room_name;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }
    }
}

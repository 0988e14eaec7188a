/*
 * Holds a PK billboard result: max_num, used_time and answer_num, plus school and all rankings,
 * each a list of SchoolRankingBean entries. It only stores what callers set, and both lists stay
 * null until set.
 */
package com.renvovel.student.modules.pk.bean;

import java.util.List;

public class PKBillboradBean {


    /**
     * max_num : 21
     * used_time : 72
     * answer_num : 16
     */

    private String max_num;
    /**
     * used_time and answer_num are ints that default to 0, while max_num above is a String even
     * though the sample shows it as a number too, so it needs parsing before arithmetic.
     */
    private int used_time;
    private int answer_num;
    /**
     * Both lists hold the nested SchoolRankingBean declared below, not the one in
     * AnalysisBillBean, even though the two share a name.
     */
    private List<SchoolRankingBean> school_ranking;
    private List<SchoolRankingBean> all_ranking;

    public String getMax_num() {
        return max_num;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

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
     * One ranked row; ranking is an int, but every other field, including correct_num and
     * used_time, is a String, so numeric sorting on them needs parsing by the caller.
     */
    public static class SchoolRankingBean {

        private String m_student_id;
        private String used_time;
        private int ranking;
        /**
         * room_id is a String here, whereas InviteScoreBean keeps room_id as an int, so matching
         * the two needs a conversion.
         */
        private String room_id;
        private String correct_num;
        private String student_name;
        private String room_name;
        private String region;

        public String getM_student_id() {
            return m_student_id;
        }

        public void setM_student_id(String m_student_id) {
            this.m_student_id = m_student_id;
        }

        public String getCorrect_num() {
            return correct_num;
        }

        public void setCorrect_num(String correct_num) {
            this.correct_num = correct_num;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getUsed_time() {
            return used_time;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}

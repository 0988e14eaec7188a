/*
 * Holds a game ranking result in two parts, school_ranking and all_ranking, each pairing one
 * MyRankingBean with a list of RankingListBean rows. The two parts declare their own nested
 * classes with the same simple names, so code using both must qualify School- versus
 * AllRankingBean's inner types. Every numeric-looking value here, ranking included, is kept as a
 * String. The class only stores what callers set, and all references start null.
 */
package com.renvovel.student.modules.pk.bean;

import java.util.List;

public class PanioGameBillBean {

    /**
     * Unlike PKBillboradBean, school_ranking and all_ranking here are single objects, not lists;
     * the lists sit one level down in ranking_list.
     */
    private SchoolRankingBean school_ranking;
    private AllRankingBean all_ranking;

    public SchoolRankingBean getSchool_ranking() {
        return school_ranking;
    }

    public void setSchool_ranking(SchoolRankingBean school_ranking) {
        this.school_ranking = school_ranking;
    }

    public AllRankingBean getAll_ranking() {
        return all_ranking;
    }

    public void setAll_ranking(AllRankingBean all_ranking) {
        this.all_ranking = all_ranking;
    }

    /**
     * The school part; its MyRankingBean has no room_id, while the one in AllRankingBean does.
     */
    public static class SchoolRankingBean {

        /**
         * my_ranking is a single row kept apart from ranking_list; the two are set independently,
         * and nothing here keeps them consistent.
         */
        private MyRankingBean my_ranking;
        private List<RankingListBean> ranking_list;

        public MyRankingBean getMy_ranking() {
            return my_ranking;
        }

        public void setMy_ranking(MyRankingBean my_ranking) {
            this.my_ranking = my_ranking;
        }

        /**
         * The getter returns the stored list itself, so a caller that edits the returned list
         * changes this object's list too.
         */
        public List<RankingListBean> getRanking_list() {
            return ranking_list;
        }

        public void setRanking_list(List<RankingListBean> ranking_list) {
            this.ranking_list = ranking_list;
        }

        /**
         * ranking is a String here, so ordering by it compares text unless parsed: "10" sorts
         * before "9" as a string.
         */
        public static class MyRankingBean {
            /**
             * correct_num : 23
             * used_time : 20
             * ranking : 1
             */

            private String m_student_id;
            /**
             * correct_num and used_time are Strings, though the sample shows 23 and 20; parse them
             * before comparing.
             */
            private String correct_num;
            private String used_time;
            private String ranking;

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

            public String getUsed_time() {
                return used_time;
            }

            public void setUsed_time(String used_time) {
                this.used_time = used_time;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }
        }

        /**
         * One listed row in the school part; it adds student_name and room_name to the four fields
         * in MyRankingBean but carries no school or room id.
         */
        public static class RankingListBean {

            /**
             * Every row and my-ranking class in this file carries m_student_id as a String, the
             * only field they all share that names a student.
             */
            private String m_student_id;
            private String correct_num;
            private String used_time;
            private String ranking;
            private String student_name;
            private String room_name;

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

            public String getUsed_time() {
                return used_time;
            }

            public void setUsed_time(String used_time) {
                this.used_time = used_time;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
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
        }
    }

    /**
     * The all part has the same shape as the school part, but its row classes carry more fields.
     */
    public static class AllRankingBean {

        private MyRankingBean my_ranking;
        private List<RankingListBean> ranking_list;

        public MyRankingBean getMy_ranking() {
            return my_ranking;
        }

        public void setMy_ranking(MyRankingBean my_ranking) {
            this.my_ranking = my_ranking;
        }

        public List<RankingListBean> getRanking_list() {
            return ranking_list;
        }

        public void setRanking_list(List<RankingListBean> ranking_list) {
            this.ranking_list = ranking_list;
        }

        /**
         * Same four fields as the school MyRankingBean plus room_id, also a String, as the sample
         * with room_id 11 shows.
         */
        public static class MyRankingBean {
            /**
             * correct_num : 23
             * room_id : 11
             * used_time : 20
             * ranking : 1
             */

            private String m_student_id;
            private String correct_num;
            private String room_id;
            private String used_time;
            private String ranking;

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

            /**
             * ranking here, as in every class of this file, is a String, unlike the int ranking in
             * PKBillboradBean and AnalysisBillBean.
             */
            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }
        }

        /**
         * One listed row in the all part, with twelve String fields, including school_id,
         * school_name, addr, head_img and sex, that the school rows lack.
         */
        public static class RankingListBean {

            private String room_id;
            private String school_name;
            private String used_time;
            private String student_name;
            private String addr;
            private String ranking;
            /**
             * head_img and sex are plain strings; no format or allowed values are checked here.
             */
            private String head_img;
            private String sex;
            private String m_student_id;
            private String room_name;
            private String school_id;
            private String correct_num;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getUsed_time() {
                return used_time;
            }

            public void setUsed_time(String used_time) {
                this.used_time = used_time;
            }

            public String getStudent_name() {
                return student_name;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getM_student_id() {
                return m_student_id;
            }

            public void setM_student_id(String m_student_id) {
                this.m_student_id = m_student_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getSchool_id() {
                return school_id;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }

            /**
             * correct_num, like ranking and used_time, must be parsed before any sum or sort; a
             * null value passed straight to Integer.parseInt throws NumberFormatException.
             */
            public String getCorrect_num() {
                return correct_num;
            }

            public void setCorrect_num(String correct_num) {
                this.correct_num = correct_num;
            }
        }
    }
}

package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records of a student's growth archive for the filter sent. time is the server time to send back
 * as last_time; new_delete maps an rt_type to the ids of its deleted records.
 */
public class StudentArchiversInfoResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String time;
        private List<ListBean> list;
        private Map<String, ArrayList<String>> new_delete;

        public String getTime() {
            return time;
        }

        public List<ListBean> getList() {
            return list;
        }

        public Map<String, ArrayList<String>> getNew_delete() {
            return new_delete;
        }

        /**
         * One record; which fields are filled depends on rt_type (see StudentGrowUpBean).
         * question_num counts the questions by question type.
         */
        public static class ListBean {
            private String id;
            private int rt_type;
            private String create_time;
            private String stype;
            private int type;
            private String tag_name;
            private String class_time;
            private String video;
            private String contents;
            private int state;
            private String teacher_name;
            private String course;
            private String score;
            private int total_score;
            private String exam_type;
            private String exam_name;
            private String name;
            private int homework_total_score;
            private double accuracy;
            private String level;
            private String review_question_num;
            private String title;
            private int activity_id;
            private String admin_id;
            private List<String> img_arr;
            private Map<String,Integer> question_num;

            public String getId() {
                return id;
            }

            public int getRt_type() {
                return rt_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStype() {
                return stype;
            }

            public int getType() {
                return type;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getClass_time() {
                return class_time;
            }

            public String getVideo() {
                return video;
            }

            public String getContents() {
                return contents;
            }

            public int getState() {
                return state;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getCourse() {
                return course;
            }

            public String getScore() {
                return score;
            }

            public int getTotal_score() {
                return total_score;
            }

            public String getExam_type() {
                return exam_type;
            }

            public String getExam_name() {
                return exam_name;
            }

            public String getName() {
                return name;
            }

            public int getHomework_total_score() {
                return homework_total_score;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public String getLevel() {
                return level;
            }

            public String getReview_question_num() {
                return review_question_num;
            }

            public String getTitle() {
                return title;
            }

            public int getActivity_id() {
                return activity_id;
            }

            public String getAdmin_id() {
                return admin_id;
            }

            public List<String> getImg_arr() {
                return img_arr;
            }

            public Map<String,Integer> getQuestion_num() {
                return question_num;
            }

        }
    }
}

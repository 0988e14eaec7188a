/*
 * Extends BaseResponse rather than CallbackBaseResponse and keeps data private behind a getter and
 * setter. ReviewRecordData carries summary counts and accuracy as strings plus a list of DataBean
 * rows. Each DataBean is a static nested bean with private fields and plain accessors, mostly
 * strings, with avg_accuracy and actual_question_num as ints.
 */
package com.renvovel.student.modules.performance.vo.response;

import com.renvovel.student.base.BaseResponse;

import java.util.List;

public class ReviewListResponse extends BaseResponse {


    private ReviewRecordData data;

    public ReviewRecordData getData() {
        return data;
    }

    public void setData(ReviewRecordData data) {
        this.data = data;
    }

    /**
     * ReviewRecordData is non-static, so Java needs an enclosing ReviewListResponse to construct
     * it, whereas the static DataBean can be created on its own.
     */
    public class ReviewRecordData {
        public String review_num;
        public String review_question_num;
        public String accuracy;

        public List<DataBean> list;
    }

    public static class DataBean {

        /**
         * Field types differ from related classes: stype is a String here but an int in
         * GetReviewListRequest, and avg_accuracy is an int while the summary accuracy is a String.
         * Comparisons between them therefore need a conversion.
         */
        private String id;
        private String stype;
        private String question_num;
        private String used_time;
        private String add_gold_num;
        private String create_time;
        private int avg_accuracy;
        private int actual_question_num;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public void setQuestion_num(String question_num) {
            this.question_num = question_num;
        }

        public String getUsed_time() {
            return used_time;
        }

        public void setUsed_time(String used_time) {
            this.used_time = used_time;
        }

        public String getAdd_gold_num() {
            return add_gold_num;
        }

        public void setAdd_gold_num(String add_gold_num) {
            this.add_gold_num = add_gold_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getAvg_accuracy() {
            return avg_accuracy;
        }

        public void setAvg_accuracy(int avg_accuracy) {
            this.avg_accuracy = avg_accuracy;
        }

        public int getActual_question_num() {
            return actual_question_num;
        }

        public void setActual_question_num(int actual_question_num) {
            this.actual_question_num = actual_question_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}

/*
 * Models a practice review reply as one DataBean. It holds the user's current coin count, the
 * coins gained, the accuracy figures and whether the answer was correct. It also holds a nested
 * ReturnBean with analysis text and a score. The SerializedName annotation shows that Gson maps
 * the JSON onto these fields by name.
 */
package com.renvovel.student.modules.practice.vo.response;

import com.google.gson.annotations.SerializedName;
import com.renvovel.student.base.CallbackBaseResponse;

/**
 * 练习复习
 */
public class ReviewResponse extends CallbackBaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The counters are public and also have getters and setters, so callers may reach them either
     * way with the same result.
     */
    public static class DataBean {

        /**
         * Held as a String while add_gold_num is an int, so adding the two needs a parse first.
         */
        public String mine_gold_num;  //用户当前小金币
        public int add_gold_num;     //本题获得的小金币
        public int avg_accuracy;     //平均正确率
        public int correct;           //本题是否正确
        public int pass_accuracy;     // 过关正确率
        public int question_accuracy; // 本题正确率
        /**
         * return is a Java keyword and cannot be a field name, so Gson maps the JSON key return
         * onto returnX instead.
         */
        @SerializedName("return")
        private ReturnBean returnX;

        public String getMine_gold_num() {
            return mine_gold_num;
        }

        public void setMine_gold_num(String mine_gold_num) {
            this.mine_gold_num = mine_gold_num;
        }

        public int getAdd_gold_num() {
            return add_gold_num;
        }

        public void setAdd_gold_num(int add_gold_num) {
            this.add_gold_num = add_gold_num;
        }

        public int getAvg_accuracy() {
            return avg_accuracy;
        }

        public void setAvg_accuracy(int avg_accuracy) {
            this.avg_accuracy = avg_accuracy;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getPass_accuracy() {
            return pass_accuracy;
        }

        public void setPass_accuracy(int pass_accuracy) {
            this.pass_accuracy = pass_accuracy;
        }

        public int getQuestion_accuracy() {
            return question_accuracy;
        }

        public void setQuestion_accuracy(int question_accuracy) {
            this.question_accuracy = question_accuracy;
        }

        public ReturnBean getReturnX() {
            return returnX;
        }

        public void setReturnX(ReturnBean returnX) {
            this.returnX = returnX;
        }

        /**
         * Object nested under the JSON key return; its fields are private and reached only through
         * the getters and setters.
         */
        public static class ReturnBean {

            private String analytical;
            private int score;

            public String getAnalytical() {
                return analytical;
            }

            public void setAnalytical(String analytical) {
                this.analytical = analytical;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}

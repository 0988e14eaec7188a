/*
 * Holds the result of an upload as one DataBean of int fields: coins gained, the current coin
 * total, correct and done flags and two accuracy figures. All fields are private and read or
 * written through getters and setters.
 */
package com.renvovel.student.modules.practice.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * 上传错题结果
 */
public class UploadDelErrorResponse extends CallbackBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private int add_gold;            //本题获得的金币数
        /**
         * correct and done are plain ints, not booleans, so callers compare them against numeric
         * values.
         */
        private int correct;             //是否正确
        private int done;                //是否完成
        /**
         * Here the current coin count is an int, whereas ReviewResponse keeps its equivalent as a
         * String.
         */
        private int mine_gold_num;       //当前金币数量
        private int pass_accuracy;       // 过关正确率
        private int question_accuracy;  // 正确率

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getAdd_gold() {
            return add_gold;
        }

        public void setAdd_gold(int add_gold) {
            this.add_gold = add_gold;
        }

        public int getMine_gold_num() {
            return mine_gold_num;
        }

        public void setMine_gold_num(int mine_gold_num) {
            this.mine_gold_num = mine_gold_num;
        }

        public int getDone() {
            return done;
        }

        public void setDone(int done) {
            this.done = done;
        }

        public int getQuestion_accuracy() {
            return question_accuracy;
        }

        public void setQuestion_accuracy(int question_accuracy) {
            this.question_accuracy = question_accuracy;
        }

        public int getPass_accuracy() {
            return pass_accuracy;
        }

        public void setPass_accuracy(int pass_accuracy) {
            this.pass_accuracy = pass_accuracy;
        }
    }
}

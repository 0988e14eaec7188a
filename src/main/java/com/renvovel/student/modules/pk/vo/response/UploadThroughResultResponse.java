/*
 * Response whose data reports a type, a fame code, fame names, a correct count, two accuracy
 * figures, remaining gold, a float fame star count and a nested return block. Every field is
 * private and reached through a getter and setter pair. The return block needs an explicit JSON
 * name mapping because its key is a Java keyword.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.google.gson.annotations.SerializedName;
import com.renvovel.student.base.BaseResponse;

public class UploadThroughResultResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created without an enclosing response instance.
     */
    public static class DataBean {

        private int type;
        private String fame_unique_code;
        /**
         * pre_fame_name and curr_fame_name are separate fields, so both names can be read from one
         * response.
         */
        private String pre_fame_name;
        private String curr_fame_name;
        /**
         * correct is an int here but a String inside ReturnBean, so the two values cannot be
         * compared directly.
         */
        private int correct;
        /**
         * Gson maps the JSON key "return" onto returnX, because return is a Java keyword and
         * cannot be used as a field name.
         */
        @SerializedName("return")
        private ReturnBean returnX;
        /**
         * pass_accuracy and accuracy are both ints, so any fractional part is not kept.
         */
        private int pass_accuracy;
        private int accuracy;
        private int mine_gold_num;
        /**
         * Held as a float, so fractional star counts are kept, unlike the String star_num in
         * GetGameListResponse.
         */
        private float fame_star_num;

        public float getFame_star_num() {
            return fame_star_num;
        }

        public void setFame_star_num(float fame_star_num) {
            this.fame_star_num = fame_star_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFame_unique_code() {
            return fame_unique_code;
        }

        public void setFame_unique_code(String fame_unique_code) {
            this.fame_unique_code = fame_unique_code;
        }

        public String getPre_fame_name() {
            return pre_fame_name;
        }

        public void setPre_fame_name(String pre_fame_name) {
            this.pre_fame_name = pre_fame_name;
        }

        public String getCurr_fame_name() {
            return curr_fame_name;
        }

        public void setCurr_fame_name(String curr_fame_name) {
            this.curr_fame_name = curr_fame_name;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public ReturnBean getReturnX() {
            return returnX;
        }

        public void setReturnX(ReturnBean returnX) {
            this.returnX = returnX;
        }

        public int getPass_accuracy() {
            return pass_accuracy;
        }

        public void setPass_accuracy(int pass_accuracy) {
            this.pass_accuracy = pass_accuracy;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getMine_gold_num() {
            return mine_gold_num;
        }

        public void setMine_gold_num(int mine_gold_num) {
            this.mine_gold_num = mine_gold_num;
        }

        /**
         * Static nested holder for the return block, with correct as a String and score as an int.
         */
        public static class ReturnBean {

            private String correct;
            private int score;

            public String getCorrect() {
                return correct;
            }

            public void setCorrect(String correct) {
                this.correct = correct;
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

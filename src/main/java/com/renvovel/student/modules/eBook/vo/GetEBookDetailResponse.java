/*
 * Gson target for the book-detail answer: the songs sit at data.list.questions, so a reader walks
 * getData, getList, getQuestions and get_$1, and any step can return null when the JSON lacks that
 * level.
 */
package com.renvovel.student.modules.eBook.vo;

import com.google.gson.annotations.SerializedName;
import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.List;

/**
 * ============================================================
 * <p/>
 * 描    述：教材详情 Response
 * <p/>
 * ============================================================
 **/

public class GetEBookDetailResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }
    }

    public static class ListBean {
        private QuestionsBean questions;

        public QuestionsBean getQuestions() {
            return questions;
        }
    }

    /**
     * The book's songs under the key "1", one inner list per unit in unit order.
     */
    public static class QuestionsBean {
        /**
         * The JSON key "1" is not a legal Java name, so this annotation binds it to the field _$1.
         */
        @SerializedName("1")
        private List<List<PracticeBean>> _$1;

        public List<List<PracticeBean>> get_$1() {
            return _$1;
        }
    }
}

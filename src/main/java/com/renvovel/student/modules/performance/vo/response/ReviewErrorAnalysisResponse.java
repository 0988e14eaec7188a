/*
 * Its data is a list of ReviewAnalysis entries. Each is a flat record keyed by id, sub_id,
 * review_id and qid, with nearly every value held as a string and only is_favorite and stype as
 * ints.
 */
package com.renvovel.student.modules.performance.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

import java.util.ArrayList;

public class ReviewErrorAnalysisResponse extends CallbackBaseResponse {
    public ArrayList<ReviewAnalysis> data;

    /**
     * ReviewAnalysis is a non-static inner class, so Java requires an enclosing
     * ReviewErrorAnalysisResponse instance to construct one.
     */
    public class ReviewAnalysis {
        public String id;
        public String sub_id;
        public String review_id;
        public String qid;


        public String knowledge_article;
        public String answer;
        public String answer_parse;
        public String content;

        public String question_score;
        public String correct;
        public String detail;
        public String custom_select;
        public String used_time;
        public String accuracy;
        public String question_answer;
        public String making_explain;
        public String answer_range;
        public String question_type;
        public String upload_answer;
        public int is_favorite;
        public int stype;
    }
}

/*
 * Its data holds review scores and timings as strings, gold counts and is_limit as ints, and a
 * questions map from an int key to a list of ReviewAnanlysisBean.
 */
package com.renvovel.student.modules.performance.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.performance.beans.ReviewAnanlysisBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GetReviewResultResponse extends CallbackBaseResponse {
    public Data data;

    /**
     * Java serialization of a Data also serializes the questions map, so ReviewAnanlysisBean must
     * be Serializable as well.
     */
    public static class Data implements Serializable{
        public String growth_score;
        public String review_accuracy;
        public String used_time;
        public String analytical;
        public int add_gold_num;
        public int mine_gold_num;
        public int is_limit;
        public LinkedHashMap<Integer, ArrayList<ReviewAnanlysisBean>> questions;
    }
}

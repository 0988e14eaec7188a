/*
 * Its data is a two-level map from an outer int key to an inner map of int key to a PracticeBean
 * list, with both levels keeping insertion order.
 */
package com.renvovel.student.modules.performance.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 作业分析-错题解析(包含所有)
 */
public class HomeworkAllAnalysisResponse extends CallbackBaseResponse {
    public LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> data;
}

/*
 * Its data is a two-level, insertion-ordered map from an outer int key to an inner int key to a
 * PracticeBean list, the same shape as HomeworkAllAnalysisResponse.
 */
package com.renvovel.student.modules.performance.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 错题解析(所有)---模拟考试
 */
public class SimulationAllQuestionAnalyzeResponse extends CallbackBaseResponse {
    public LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeBean>>> data;
}

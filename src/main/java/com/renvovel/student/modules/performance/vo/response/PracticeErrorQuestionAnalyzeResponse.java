/*
 * Its data is a list of PracticeBean entries; HomeworkErrorAnalysisResponse extends it without
 * adding fields.
 */
package com.renvovel.student.modules.performance.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;

public class PracticeErrorQuestionAnalyzeResponse extends CallbackBaseResponse {
    public ArrayList<PracticeBean> data;
}

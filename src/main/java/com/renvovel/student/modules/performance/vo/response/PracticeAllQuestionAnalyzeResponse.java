/*
 * Its data is a flat list of PracticeBean entries with no grouping keys.
 */
package com.renvovel.student.modules.performance.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;

import java.util.ArrayList;

public class PracticeAllQuestionAnalyzeResponse extends CallbackBaseResponse {
    public ArrayList<PracticeBean> data;
}

/*
 * Holds exam records: counts and pass rate as strings, a list of PracticePerformanceBean entries,
 * and two chart lists, one of int values and one of date strings.
 */
package com.renvovel.student.modules.performance.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.performance.beans.PracticePerformanceBean;

import java.util.List;

public class LoadTestResultResponse extends CallbackBaseResponse {
    public ExamRecordData data;

    /**
     * ExamRecordData is a non-static inner class, so Java needs an enclosing
     * LoadTestResultResponse instance to construct one.
     */
    public class ExamRecordData{
        public String exam_num;//考试场次
        public String exam_pass_rate;//平均通过率
        public String exam_question_num;//考试总题数
        public List<PracticePerformanceBean> list;
        public List<Integer> chart_data_arr;
        public List<String> chart_date_arr;
    }
}

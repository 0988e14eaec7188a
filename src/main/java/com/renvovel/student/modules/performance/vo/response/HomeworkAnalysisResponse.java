package com.renvovel.student.modules.performance.vo.response;

/**
 * 作业分析-试卷分析
 */
public class HomeworkAnalysisResponse extends PerformanceAnalysisResponse {

}

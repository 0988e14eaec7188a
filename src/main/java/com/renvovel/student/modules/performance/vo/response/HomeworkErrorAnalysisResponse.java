package com.renvovel.student.modules.performance.vo.response;

/**
 * 作业分析-错题解析
 */
public class HomeworkErrorAnalysisResponse extends PracticeErrorQuestionAnalyzeResponse{
}

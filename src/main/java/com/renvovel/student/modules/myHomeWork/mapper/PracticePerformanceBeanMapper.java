/*
 * Builds a practice-performance bean from a homework record's id, creation time and score.
 */
package com.renvovel.student.modules.myHomeWork.mapper;

import com.renvovel.student.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.renvovel.student.modules.performance.beans.PracticePerformanceBean;

public class PracticePerformanceBeanMapper {
    public static PracticePerformanceBean mapper(HomeWorkRecordBean homeWorkRecordBean) {
        PracticePerformanceBean practicePerformanceBean = new PracticePerformanceBean();
        // score fills both avg_accuracy and score, and the bean's other fields are not set here.
        practicePerformanceBean.avg_accuracy = homeWorkRecordBean.score;
        practicePerformanceBean.create_time = homeWorkRecordBean.create_time;
        practicePerformanceBean.id = homeWorkRecordBean.id;
        practicePerformanceBean.score = homeWorkRecordBean.score;
        return practicePerformanceBean;
    }
}

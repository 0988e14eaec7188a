/*
 * Carries the PracticeAnalysisBean of a clicked item. The constructor stores the reference as
 * given, without copying it or checking for null.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.performance.beans.PracticeAnalysisBean;

public class AnalysisItemClickEvent extends BaseEvent {
    public PracticeAnalysisBean practiceAnalysisBean;

    public AnalysisItemClickEvent(PracticeAnalysisBean practiceAnalysisBean) {
        this.practiceAnalysisBean = practiceAnalysisBean;
    }
}

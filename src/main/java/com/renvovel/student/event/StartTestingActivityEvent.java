/*
 * Event that carries three public values, an int tid, an int sort and a PracticeBean, all assigned
 * by the single constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.practice.beans.PracticeBean;

public class StartTestingActivityEvent extends BaseEvent {
    public int tid, sort;
    public PracticeBean practiceBean;

    public StartTestingActivityEvent(int tid, int sort, PracticeBean practiceBean) {
        this.tid = tid;
        this.sort = sort;
        this.practiceBean = practiceBean;
    }
}

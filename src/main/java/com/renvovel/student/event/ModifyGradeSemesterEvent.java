/*
 * Carries three ints, current grade, semester and paper, in that constructor order; none is
 * range-checked, so receivers must validate them.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ModifyGradeSemesterEvent extends BaseEvent {
    public int currentGrade ;
    public int currentSemester ;
    public int currentPaper ;


    public ModifyGradeSemesterEvent(int currentGrade, int currentSemester, int currentPaper) {
        this.currentGrade = currentGrade;
        this.currentSemester = currentSemester;
        this.currentPaper = currentPaper;
    }
}

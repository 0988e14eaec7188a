/*
 * Carries an Integer list named sortList and the testIndex it belongs to; the list is held by
 * reference, not copied.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

import java.util.List;

public class PaintPuzzleEvent extends BaseEvent{
    public List<Integer> sortList;
    public int testIndex;
    public PaintPuzzleEvent(List<Integer> sortList,int testIndex){
        this.sortList = sortList;
        this.testIndex = testIndex;
    }
}

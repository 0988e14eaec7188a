/*
 * Has the same shape as PaintPuzzleEvent, sortList plus testIndex; the list reference is shared
 * with the sender.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

import java.util.List;

public class PaintSortEvent extends BaseEvent {
    public List<Integer> sortList;
    public int testIndex;
    public PaintSortEvent(List<Integer> sortList,int testIndex){
        this.sortList = sortList;
        this.testIndex = testIndex;
    }
}

/*
 * Carries a filled-in answer string with its testIndex and blank position; nothing is validated,
 * so answer may be null or empty.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PaintFillInAnswEvent extends BaseEvent{
    public int testIndex;
    public int position;
    public String answer;

    public PaintFillInAnswEvent(int testIndex, int position, String answer){
        this.testIndex = testIndex;
        this.position = position;
        this.answer = answer;
    }
}

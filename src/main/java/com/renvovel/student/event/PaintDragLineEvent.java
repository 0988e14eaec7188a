/*
 * Carries the RedLine segments drawn for one sub-question, together with the width and height of
 * the canvas they were drawn on.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.common.views.RedLine;

import java.util.ArrayList;

public class PaintDragLineEvent extends BaseEvent{
    public int test_index;//当前试题下的第几个题目，默认值是0
    public ArrayList<RedLine> redLines;

    /**
     * The canvas size travels beside the lines; the list itself is held by reference, so the
     * sender and receiver share it.
     */
    public int canvasW;
    public int canvasH;
    public PaintDragLineEvent(int test_index,ArrayList<RedLine> redLines,int canvasW,int canvasH){
        this.test_index = test_index;
        this.redLines = redLines;
        this.canvasW = canvasW;
        this.canvasH = canvasH;
    }
}

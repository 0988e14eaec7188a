/*
 * Carries an index, a type and a map of integer keys to integer lists; the map reference itself is
 * kept, so the sender's later edits show through.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

import java.util.List;
import java.util.Map;

public class LineDrawEvent extends BaseEvent {

    public int index;
    public int type;
    public Map<Integer, List<Integer>> linesMap;

    public LineDrawEvent(int index, int type, Map<Integer, List<Integer>> linesMap) {
        this.index = index;
        this.type = type;
        this.linesMap = linesMap;
    }
}

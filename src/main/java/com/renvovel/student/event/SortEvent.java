/*
 * Carries two Strings, sort and sortname, and a fromType int; the constructor takes them in the
 * order sort, fromType, sortname.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class SortEvent extends BaseEvent {
    public String sort;
    public int fromType;
    public String sortname;


    public SortEvent(String sort, int fromType, String sortname) {
        this.sort = sort;
        this.fromType = fromType;
        this.sortname = sortname;
    }

}

/*
 * Carries the current page number, stored exactly as passed with no bounds check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PageChangeEvent extends BaseEvent{
    public int currentPage;
    public PageChangeEvent(int currentPage){
        this.currentPage = currentPage;
    }
}

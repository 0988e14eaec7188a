/*
 * Carries one int book_id, which its single constructor sets.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 我正在读event
 */

public class BookReadingEvent extends BaseEvent {
    public int book_id;
    public BookReadingEvent(int book_id) {
        this.book_id = book_id;
    }
}

/*
 * Event that carries an EBookReadingRecordBean together with a String bookID and an int isMineBook
 * value.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.eBook.bean.EBookReadingRecordBean;

public class UpdateReadRecordEvent extends BaseEvent {
    public EBookReadingRecordBean eBookReadingRecordBean;

    public int isMineBook;
    public String bookID;

    /**
     * Leaves every field at its Java default: null references and isMineBook 0.
     */
    public UpdateReadRecordEvent() {
    }

    /**
     * Sets all three fields in one step. The bean is stored by reference, not copied.
     */
    public UpdateReadRecordEvent(EBookReadingRecordBean eBookReadingRecordBean, int isMineBook, String bookID) {

        this.eBookReadingRecordBean = eBookReadingRecordBean;
        this.isMineBook = isMineBook;
        this.bookID = bookID;
    }
}

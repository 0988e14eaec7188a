/*
 * Pairs an EBookBean with a type string. Both are stored as given, and type is not checked.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.eBook.bean.EBookBean;

/**
 * 图书收藏
 */

public class BookCollectionEvent extends BaseEvent{
    public EBookBean book;
    public String type;
    public BookCollectionEvent(EBookBean book, String type) {
        this.book = book;
        this.type = type;
    }
}

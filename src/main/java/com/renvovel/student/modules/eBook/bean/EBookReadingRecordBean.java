/*
 * Carries one reading-position record for the xUtils database and has no logic of its own: callers
 * set the fields, save the record, and later read the book and unit fields back. Nothing here
 * derives id from uid and bookID, so each caller must build the "uid_bookID" string the same way
 * for one book to keep a single row.
 */
package com.renvovel.student.modules.eBook.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Where a student stopped reading a book, a row of the common DB keyed "uid_bookID". unitIndex is
 * the page index in the testing screen, as text.
 */
public class EBookReadingRecordBean {
    /**
     * The record has no key until setId runs, because a String id starts as null.
     */
    @Id
    private String id;
    private String uid;
    private String bookID;
    private String bookName;
    private String bookVersion;
    private String bookImage;
    private int isMineBook;
    private long readTime;
    private String unitName;
    /**
     * Stored as text, so a reader must parse it to get the page number back, and a null or
     * non-numeric value fails that parse.
     */
    private String unitIndex;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(String bookVersion) {
        this.bookVersion = bookVersion;
    }

    public String getBookImage() {
        return bookImage;
    }

    public void setBookImage(String bookImage) {
        this.bookImage = bookImage;
    }

    public void setIsMineBook(int isMineBook) {
        this.isMineBook = isMineBook;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitIndex() {
        return unitIndex;
    }

    public void setUnitIndex(String unitIndex) {
        this.unitIndex = unitIndex;
    }
}

package com.renvovel.student.modules.eBook.bean;

import java.io.Serializable;

/**
 * A textbook of the e-book library. paper_range is the edition code that CommonUtils.GetPaperRange
 * names; mine is 1 when the student has collected the book, else 0.
 */
public class EBookBean implements Serializable {
    public String id;
    public String name;
    public String image;
    public String paper_range;
    public int mine;
}

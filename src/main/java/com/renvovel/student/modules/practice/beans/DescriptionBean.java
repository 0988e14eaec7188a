package com.renvovel.student.modules.practice.beans;

/**
 * Pairs a content string with a type meant to be one of TV, IV or VD. The constructor accepts any
 * int without checking it.
 */
public class DescriptionBean {
    public int type;
    public final static int TV =0;
    public final static int IV=1;
    public final static int VD=2;
    public String content;

    public DescriptionBean(int type, String content) {
        this.type = type;
        this.content = content;
    }
}

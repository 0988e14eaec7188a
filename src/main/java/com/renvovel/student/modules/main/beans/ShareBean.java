/*
 * Image, title, content and url for one share, read through getters only; any field absent from
 * the source stays null.
 */
package com.renvovel.student.modules.main.beans;

/**
 * 网页通过 JS 传来的分享内容
 */
public class ShareBean {
    private String img;
    private String title;
    private String content;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}

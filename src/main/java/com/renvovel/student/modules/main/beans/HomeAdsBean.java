/*
 * One carousel entry: an id, the image path to show and the url it links to, each read through a
 * getter.
 */
package com.renvovel.student.modules.main.beans;

/**
 * 首页轮播广告
 */
public class HomeAdsBean {
    private int id;
    private String image_path;
    private String url;

    public int getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getUrl() {
        return url;
    }
}

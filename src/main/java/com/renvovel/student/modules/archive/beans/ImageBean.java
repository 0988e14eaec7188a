/*
 * Describes one image by a path, a URL, a del flag and a media type, the last read and written
 * through a getter and setter.
 */
package com.renvovel.student.modules.archive.beans;

public class ImageBean {

    /**
     * Defaults to true, so a bean built with the no-argument constructor keeps del set unless a
     * caller clears it.
     */
    public boolean del = true;
    /**
     * 大图路径
     */
    public String image_path;
    /**
     * 网络地址
     */
    public String image_url;

    public int medie_type;

    public ImageBean() {

    }

    public ImageBean(String path, String url, boolean del) {
        this.image_path = path;
        this.image_url = url;
        this.del = del;
    }

    /**
     * Leaves image_url null and medie_type at 0.
     */
    public ImageBean(String path, boolean del) {
        this.image_path = path;
        this.del = del;
    }

    public int getMedie_type() {
        return medie_type;
    }

    public void setMedie_type(int medie_type) {
        this.medie_type = medie_type;
    }
}

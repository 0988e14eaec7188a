/*
 * Wraps one public image string, set by the one-argument constructor or left null by the other.
 */
package com.renvovel.student.modules.archive.beans;

public class GrawUpImageBean {

    public String image;

    public GrawUpImageBean(String image) {
        super();
        this.image = image;
    }

    public GrawUpImageBean() {
        super();
    }

}

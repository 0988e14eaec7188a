/*
 * Plain holder for one sortable image; sort_index starts at -1 instead of 0.
 */
package com.renvovel.student.modules.practice.beans;

public class PaintSortBean {
    public String image_url;
    public int sort_index = -1;
    public int index;
}

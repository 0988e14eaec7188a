/*
 * Describes one cell of the puzzle board in pixels: its index, its top-left corner and its centre.
 * Every field has a setter, so the board fills them in while it lays out cells.
 */
package com.renvovel.student.modules.pk.bean;

/**
 * One cell of the puzzle board: its index, its top-left corner and its centre.
 */
public class PuzzleItemBean {
    private int index;
    private int left;
    private int top;
    /**
     * The centre is stored, not derived from left and top. Whoever moves a cell must update both
     * pairs.
     */
    private int center_x;
    private int center_y;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getCenter_x() {
        return center_x;
    }

    public void setCenter_x(int center_x) {
        this.center_x = center_x;
    }

    public int getCenter_y() {
        return center_y;
    }

    public void setCenter_y(int center_y) {
        this.center_y = center_y;
    }
}

package com.renvovel.student.common.views;

/**
 * One cell of the art puzzle board: its place, its centre and the piece that occupies it.
 */
public class ArtPuzzleDatumBean {
    public int index;
    public int left;
    public int top;
    public int center_x;
    public int center_y;
    /** Whether a piece lies in this cell. */
    public boolean occupy;
    /** The piece lying in this cell, -1 for none or the fixed piece. */
    public int occupyIndex = -1;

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

    public boolean isOccupy() {
        return occupy;
    }

    public void setOccupy(boolean occupy) {
        this.occupy = occupy;
    }

    public int getOccupyIndex() {
        return occupyIndex;
    }

    public void setOccupyIndex(int occupyIndex) {
        this.occupyIndex = occupyIndex;
    }
}

package com.renvovel.student.modules.practice.beans;

/**
 * One cell of the art-sort grid: its top-left corner, the corner of its number badge and whether
 * a pick occupies it.
 */
public class ArtSortDatumBean {

    public int absoluteX;
    public int absoluteY;
    public int rightX;
    public int rightY;
    public boolean isOccupy;
    public int occupyIndex;

    public int getRightX() {
        return rightX;
    }

    public int getRightY() {
        return rightY;
    }

    public void setOccupy(boolean occupy) {
        isOccupy = occupy;
    }

    public void setOccupyIndex(int occupyIndex) {
        this.occupyIndex = occupyIndex;
    }
}

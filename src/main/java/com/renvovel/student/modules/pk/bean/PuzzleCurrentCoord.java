package com.renvovel.student.modules.pk.bean;

/**
 * Current left/top position of one puzzle piece on the board.
 */
public class PuzzleCurrentCoord {
    private int currentL;
    private int currentT;

    public int getCurrentL() {
        return currentL;
    }

    public void setCurrentL(int currentL) {
        this.currentL = currentL;
    }

    public int getCurrentT() {
        return currentT;
    }

    public void setCurrentT(int currentT) {
        this.currentT = currentT;
    }
}

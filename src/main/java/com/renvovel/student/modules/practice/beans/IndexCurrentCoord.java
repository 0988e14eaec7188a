package com.renvovel.student.modules.practice.beans;

/**
 * Mutable pair of ints, currentL and currentT. The fields are public, so direct writes and the
 * setters change the same state.
 */
public class IndexCurrentCoord {

    public int currentL;
    public int currentT;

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

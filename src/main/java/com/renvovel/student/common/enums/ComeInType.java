/*
 * Deprecated mapping of the ways into the student module to fixed integer codes 1 through 6, read
 * through getValue.
 */
package com.renvovel.student.common.enums;

@Deprecated
public enum ComeInType {
    PRACTICE(1),
    SIMULATION(2),
    ERRORLIBRARY(3),
    COLLECTION(4),
    PERFORMANCE(5),
    PRIMARY(6);//初级版进入
    private int value = 0;

    private ComeInType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

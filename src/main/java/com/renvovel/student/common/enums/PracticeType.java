/*
 * Pairs the two practice modes, special-topic practice and mock exam, with integer codes 1 and 2.
 */
package com.renvovel.student.common.enums;

public enum PracticeType {
    PRACTICE(1), //专项
    SIMULATION(2);//模考
    private int value;

    private PracticeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Carries a color string and up to four ints, through three constructors of growing length.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class FillColorEvent extends BaseEvent {
    public int test_index;
    public int index;
    public int answer_index;
    public int size;
    public String color;

    /**
     * Leaves test_index, answer_index and size at 0, so FillColorEvent(2, c) has index 2 and zeros
     * elsewhere.
     */
    public FillColorEvent(int index, String color) {
        this.index = index;
        this.color = color;
    }

    /**
     * Also sets test_index, but still leaves answer_index and size at 0.
     */
    public FillColorEvent(int test_index, int index, String color) {
        this.test_index = test_index;
        this.index = index;
        this.color = color;
    }

    public FillColorEvent(int test_index, int index, int answer_index, int size, String color) {
        this.test_index = test_index;
        this.index = index;
        this.answer_index = answer_index;
        this.size = size;
        this.color = color;
    }
}

/*
 * Carries five ints: test_index, image_index, color_index, color and size. All five share the int
 * type, so the arguments must follow the constructor's order exactly, because a swap compiles
 * silently.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ChooseColorEnent extends BaseEvent {
    public int test_index;
    public int image_index;
    public int color_index;
    public int color;
    public int size;

    public ChooseColorEnent(int test_index, int image_index, int color_index, int color, int size) {
        this.test_index = test_index;
        this.image_index = image_index;
        this.color_index = color_index;
        this.color = color;
        this.size = size;
    }
}

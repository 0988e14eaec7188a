package com.renvovel.student.modules.practice.beans;

/**
 * Mutable state for one colour option: the colour as both a string and an int, several indexes,
 * and a choice flag that starts false.
 */
public class MatchAnswerColorBean {
    public String colors;
    public int index;
    public int color;
    //是否选中
    public boolean isChoosed=false;
    public int paint_type;
    public int image_index;//doodle_answer_paint  对应的下标
    public int test_index;//doodle_answer_paint  对应的下标
    public int image_size;//doodle_answer_paint  对应的下标

}

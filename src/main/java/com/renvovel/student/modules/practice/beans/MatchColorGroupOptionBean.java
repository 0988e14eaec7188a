package com.renvovel.student.modules.practice.beans;

/**
 * One option in a colour group, with names, a type, an image URL and a use flag that starts false.
 */
public class MatchColorGroupOptionBean {
    public int color_index;
    public String color_name;
    public String name;
    public String type;
    public String image_url;

    //判断此个元素是否已经被使用
    public boolean isChoose=false;
    public int image_index;//doodle_answer_paint  对应的下标
}

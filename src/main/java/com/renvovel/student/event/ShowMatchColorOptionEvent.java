/*
 * Carries the indexes that locate a paint-question choice, a count and the paint type, with an
 * optional list of option beans.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.practice.beans.PaintFillColorAnswer;

import java.util.List;

/**
 * PAINT_TYPE = 1 颜色  2 宫格  3 拼图
 */
public class ShowMatchColorOptionEvent  extends BaseEvent{
    public int test_index;//当前试题下的第几个题目，默认值是0
    public int image_index;//第几张图片或颜色list下标
    public int color_index;//某张图片下的第几个颜色 ：点击事件的时候 ，如果是第一个，就显示九宫格。如果是第二个，就显示图片
    public int size;//通知减少/增加几个空位
    public int paint_type;//PAINT_TYPE = 1 颜色  2 宫格  3 拼图
    public List<PaintFillColorAnswer.OptionsBean> optionsBeans;

    /**
     * This constructor leaves optionsBeans null, so any receiver must null-check the list before
     * iterating it.
     */
    public ShowMatchColorOptionEvent(int test_index,int image_index,int color_index,int size,int paint_type){
        this.test_index = test_index;
        this.image_index = image_index;
        this.color_index = color_index;
        this.size = size;
        this.paint_type = paint_type;
    }

    /**
     * Sets the same five values as the shorter constructor and also stores the option list, by
     * reference rather than as a copy.
     */
    public ShowMatchColorOptionEvent(int test_index,int image_index,int color_index,int size,int paint_type,List<PaintFillColorAnswer.OptionsBean> optionsBeans){
        this.test_index = test_index;
        this.image_index = image_index;
        this.color_index = color_index;
        this.size = size;
        this.paint_type = paint_type;
        this.optionsBeans = optionsBeans;
    }

}

/*
 * Pairs a unit number with its average accuracy, both held as public fields.
 */
package com.renvovel.student.modules.main.beans;

/**
 * 某单元的复习平均正确率，avg_accuracy 为百分数的字符串，可为空
 */
public class ReviewAccuracyBean {
    public int unit;
    public String avg_accuracy;
}

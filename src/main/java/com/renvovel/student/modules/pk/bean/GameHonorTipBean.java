/*
 * Holds two public strings, row_1 and row_2, null until assigned.
 */
package com.renvovel.student.modules.pk.bean;

public class GameHonorTipBean {

    public String row_1;
    public String row_2;

}

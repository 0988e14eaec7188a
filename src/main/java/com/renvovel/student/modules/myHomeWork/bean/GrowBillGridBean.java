/*
 * Plain holder for one grid cell's name and content text.
 */
package com.renvovel.student.modules.myHomeWork.bean;

public class GrowBillGridBean {
    public String name;
    public String content;
}

/*
 * Question category item; QaCateGridAdapter picks an icon from ids -1 to -4.
 */
package com.renvovel.student.modules.personal.beans;

public class QaCateBean {

    /**
     * id : -1
     * name : 客服帮助
     */
    public int id;
    public String name;

}

/*
 * Holds an area string, a number string and an isSelete flag, each reached only through the
 * getters and setters below.
 */
package com.renvovel.student.modules.musicMap.bean;

public class AroundBean {
    private String area;
    private String number;
    /**
     * Starts false on each new instance until setSelete changes it.
     */
    private boolean isSelete=false;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}

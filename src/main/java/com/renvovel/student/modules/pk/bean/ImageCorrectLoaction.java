/*
 * Holds a top and a left int position, both 0 until set; the fields are public and also reachable
 * through getters and setters.
 */
package com.renvovel.student.modules.pk.bean;

public class ImageCorrectLoaction {


    public int topLoaction;
    public int leftLoaction;


    public int getTopLoaction() {
        return topLoaction;
    }

    public void setTopLoaction(int topLoaction) {
        this.topLoaction = topLoaction;
    }

    public int getLeftLoaction() {
        return leftLoaction;
    }

    public void setLeftLoaction(int leftLoaction) {
        this.leftLoaction = leftLoaction;
    }
}

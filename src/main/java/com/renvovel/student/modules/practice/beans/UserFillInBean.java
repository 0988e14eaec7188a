/*
 * Holds a piece of text and a boolean flag; the public fields can be read directly or through the
 * getters and setters.
 */
package com.renvovel.student.modules.practice.beans;

public class UserFillInBean {
    public String textEd;
    public boolean isRight;

    public String getTextEd() {
        return textEd;
    }

    public void setTextEd(String textEd) {
        this.textEd = textEd;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

}

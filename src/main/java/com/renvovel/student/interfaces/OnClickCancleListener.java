/*
 * Single callback for a cancel click, handed one String argument.
 */
package com.renvovel.student.interfaces;

public interface OnClickCancleListener {
    void onClickCancle(String cancle);
}

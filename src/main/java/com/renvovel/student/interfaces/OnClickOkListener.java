/*
 * Single callback for an OK click, handed one String argument.
 */
package com.renvovel.student.interfaces;

public interface OnClickOkListener {
    void onCLickOk(String ok);
}

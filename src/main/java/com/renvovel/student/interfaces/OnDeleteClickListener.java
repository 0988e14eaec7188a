/*
 * Callback with no arguments, invoked when delete is clicked.
 */
package com.renvovel.student.interfaces;

public interface OnDeleteClickListener {
    void onClickDelete();
}

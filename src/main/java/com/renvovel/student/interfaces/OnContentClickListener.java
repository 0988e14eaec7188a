/*
 * Callback with no arguments, invoked when content is clicked.
 */
package com.renvovel.student.interfaces;

public interface OnContentClickListener {
    void onContentClick();
}

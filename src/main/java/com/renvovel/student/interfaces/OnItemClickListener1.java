/*
 * Minimal item-click callback that receives only the int position.
 */
package com.renvovel.student.interfaces;

public interface OnItemClickListener1 {

    void onItemClick(int position);
}

/*
 * Generic grid-click callback that passes the clicked item of type T and its position.
 */
package com.renvovel.student.interfaces;

public interface OnGridItemClickListener<T> {
    void onGridItemClick(T item, int position);
}

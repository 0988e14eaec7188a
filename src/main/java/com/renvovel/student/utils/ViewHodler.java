package com.renvovel.student.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * The list holder idiom: the children found in a row view are kept in a SparseArray on its tag.
 */
public class ViewHodler {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}

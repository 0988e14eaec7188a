package com.renvovel.student.common.views;

import android.content.Context;

/**
 * Divider lines between the rows of a RecyclerView (orientation 1: vertical list), as the
 * support library draws them.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

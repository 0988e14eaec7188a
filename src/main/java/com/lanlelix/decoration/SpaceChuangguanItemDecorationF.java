package com.lanlelix.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the level-hall grid: the horizontal space at the outer edges and between the cells,
 * the vertical space below each cell. Rows that span the whole width (the header) get none.
 */
public class SpaceChuangguanItemDecorationF extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public SpaceChuangguanItemDecorationF(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() == spanCount) {
            return;
        }
        int column = lp.getSpanIndex();
        // each cell gets an equal share of the (spanCount + 1) gaps of a row
        outRect.left = horizontal - column * horizontal / spanCount;
        outRect.right = (column + 1) * horizontal / spanCount;
        outRect.bottom = vertical;
    }
}

package com.lanlelix.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that does not scroll vertically, for lists laid out at full height inside a
 * scrolling parent.
 */
public class NoScroolLinearManager extends LinearLayoutManager {

    public NoScroolLinearManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

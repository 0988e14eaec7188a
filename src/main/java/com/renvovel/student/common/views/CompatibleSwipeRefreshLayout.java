/*
 * SwipeRefreshLayout whose pull-to-refresh check can be pointed at an AbsListView passed through
 * setViewGroup; with any other view, or none, it keeps the default check.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class CompatibleSwipeRefreshLayout extends SwipeRefreshLayout {
    private View view;

    public CompatibleSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CompatibleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(View view) {
        this.view = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (view != null && view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            if (absListView.getChildCount() > 0) {
                // Reports that the list can still scroll up when it is past its first item or when
                // the first row's top sits above the top padding. An empty list returns false, so
                // refreshing is allowed.
                return absListView.getFirstVisiblePosition() > 0
                        || absListView.getChildAt(0).getTop() < absListView.getPaddingTop();
            } else {
                return false;
            }
        } else {
            return super.canChildScrollUp();
        }
    }
}

/*
 * A page indicator that follows a ViewPager. Callers attach the pager, optionally at a start
 * position, move to an item, register another page listener and ask it to refresh.
 */
package com.renvovel.student.common.views;

import android.support.v4.view.ViewPager;

abstract public interface PageIndicator extends ViewPager.OnPageChangeListener {
  abstract public void setViewPager(ViewPager view);
  abstract public void setViewPager(ViewPager view, int initialPosition);
  abstract public void setCurrentItem(int item);
  abstract public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
  abstract public void notifyDataSetChanged();
}

/*
 * Connects MapFragment's bound fields and its click handler to views in the inflated layout. bind
 * looks up three required views by id, casts each to its field type and stores it on the target,
 * then gives four more views a debouncing click listener that forwards to target.click. unbind
 * clears only the three fields and leaves the listeners in place.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CompatibleSwipeRefreshLayout;
import com.renvovel.student.common.views.LongClickImageView;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // names the field in that error; castView then checks that the view has the field's type.
    target.iv_no_data = (LongClickImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'"), R.id.iv_no_data, "field 'iv_no_data'");
    target.ll_search = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'll_search'"), R.id.ll_search, "field 'll_search'");
    target.swipe_layout = (CompatibleSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'"), R.id.swipe_layout, "field 'swipe_layout'");
    // One local is reused for each of the four views, and every listener calls the same click
    // method, which tells them apart by view id.
    View view;
    view = finder.findRequiredView(source, R.id.ll_around_up, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sort_up, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_filter_child_up, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Drops the three view references so the target stops holding the old view tree; the listeners
   * set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.iv_no_data = null;
    target.ll_search = null;
    target.swipe_layout = null;
  }
}

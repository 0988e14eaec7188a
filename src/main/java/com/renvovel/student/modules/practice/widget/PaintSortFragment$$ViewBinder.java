/*
 * Binds PaintSortFragment's six view fields from the inflated layout and clears them again on
 * unbind. bind looks up each id in source, casts the view to the field's type and assigns it, and
 * unbind nulls the same six fields so the fragment stops holding its views.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;

public class PaintSortFragment$$ViewBinder<T extends PaintSortFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted field
    // description is put into the error message, as it is when castView hits a type mismatch.
    view = finder.findRequiredView(source, R.id.gridview_sort, "field 'gridview_sort'");
    target.gridview_sort = (MyGridView) finder.castView(view, R.id.gridview_sort, "field 'gridview_sort'");
    view = finder.findRequiredView(source, R.id.analysis_gridview_sort, "field 'analysis_gridview_sort'");
    target.analysis_gridview_sort = (MyGridView) finder.castView(view, R.id.analysis_gridview_sort, "field 'analysis_gridview_sort'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = (LinearLayout) finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = (TextView) finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.fl_sort, "field 'fl_sort'");
    target.fl_sort = (FrameLayout) finder.castView(view, R.id.fl_sort, "field 'fl_sort'");
  }

  /**
   * Must clear exactly the fields that bind assigns, so a field added to one method needs adding
   * to the other.
   */
  @Override public void unbind(T target) {
    target.gridview_sort = null;
    target.analysis_gridview_sort = null;
    target.ll_answer = null;
    target.tv_answer = null;
    target.tv_right = null;
    target.fl_sort = null;
  }
}

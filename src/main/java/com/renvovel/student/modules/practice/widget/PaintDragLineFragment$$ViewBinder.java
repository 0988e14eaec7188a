/*
 * Connects each of the fragment's twelve view fields to its view in the layout and clears them
 * again. `bind` looks up every id in `source` through the `Finder` and casts the result to the
 * field's type. `unbind` sets the same twelve fields back to null.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;

import com.renvovel.student.R;

public class PaintDragLineFragment$$ViewBinder<T extends com.renvovel.student.modules.practice.widget.PaintDragLineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses `findRequiredView`, so binding fails if the layout has no view with one of
   * these ids. The quoted description names the field in that error. `source` is whatever root the
   * given `Finder` searches, and `target` only receives the results.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `castView` turns the plain `View` into the field's declared type, such as `ImageView` here
    // or `ClickLineView` for `click_line_view`. A view of the wrong class fails with the same
    // field description.
    view = finder.findRequiredView(source, R.id.image_drag_line, "field 'image_drag_line'");
    target.image_drag_line = finder.castView(view, R.id.image_drag_line, "field 'image_drag_line'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
    view = finder.findRequiredView(source, R.id.iv_answer, "field 'iv_answer'");
    target.iv_answer = finder.castView(view, R.id.iv_answer, "field 'iv_answer'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.image_p, "field 'image_p'");
    target.image_p = finder.castView(view, R.id.image_p, "field 'image_p'");
    view = finder.findRequiredView(source, R.id.click_line_view, "field 'click_line_view'");
    target.click_line_view = finder.castView(view, R.id.click_line_view, "field 'click_line_view'");
    view = finder.findRequiredView(source, R.id.fl_drag_line, "field 'fl_drag_line'");
    target.fl_drag_line = finder.castView(view, R.id.fl_drag_line, "field 'fl_drag_line'");
    view = finder.findRequiredView(source, R.id.fl_drag_line1, "field 'fl_drag_line1'");
    target.fl_drag_line1 = finder.castView(view, R.id.fl_drag_line1, "field 'fl_drag_line1'");
    view = finder.findRequiredView(source, R.id.analusis_image_p, "field 'analusis_image_p'");
    target.analusis_image_p = finder.castView(view, R.id.analusis_image_p, "field 'analusis_image_p'");
    view = finder.findRequiredView(source, R.id.analusis_image_drag_line, "field 'analusis_image_drag_line'");
    target.analusis_image_drag_line = finder.castView(view, R.id.analusis_image_drag_line, "field 'analusis_image_drag_line'");
    view = finder.findRequiredView(source, R.id.analusis_click_line_view, "field 'analusis_click_line_view'");
    target.analusis_click_line_view = finder.castView(view, R.id.analusis_click_line_view, "field 'analusis_click_line_view'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
  }

  /**
   * Clearing the references means the fragment no longer holds its views. Any use of these fields
   * after `unbind` sees null.
   */
  @Override public void unbind(T target) {
    target.image_drag_line = null;
    target.tv_answer = null;
    target.iv_answer = null;
    target.tv_right = null;
    target.image_p = null;
    target.click_line_view = null;
    target.fl_drag_line = null;
    target.fl_drag_line1 = null;
    target.analusis_image_p = null;
    target.analusis_image_drag_line = null;
    target.analusis_click_line_view = null;
    target.ll_answer = null;
  }
}

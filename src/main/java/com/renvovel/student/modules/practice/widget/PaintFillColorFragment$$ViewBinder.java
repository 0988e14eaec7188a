/*
 * Connects the eight view fields of PaintFillColorFragment to views in an inflated layout, and
 * disconnects them again. bind finds each id in source through the ButterKnife finder and stores
 * the result in the matching field. unbind clears the same fields, so the pair must cover the same
 * set of fields.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;

import com.renvovel.student.R;

public class PaintFillColorFragment$$ViewBinder<T extends PaintFillColorFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the id and a field description, which ButterKnife puts in its error when
   * the id is missing from source. castView returns the found view cast to the field's declared
   * type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_fill, "field 'image_fill'");
    target.image_fill = finder.castView(view, R.id.image_fill, "field 'image_fill'");
    view = finder.findRequiredView(source, R.id.image_p, "field 'image_p'");
    target.image_p = finder.castView(view, R.id.image_p, "field 'image_p'");
    view = finder.findRequiredView(source, R.id.list_fill, "field 'list_fill'");
    target.list_fill = finder.castView(view, R.id.list_fill, "field 'list_fill'");
    view = finder.findRequiredView(source, R.id.fl_fill, "field 'fl_fill'");
    target.fl_fill = finder.castView(view, R.id.fl_fill, "field 'fl_fill'");
    view = finder.findRequiredView(source, R.id.analysis_fl_fill, "field 'analysis_fl_fill'");
    target.analysis_fl_fill = finder.castView(view, R.id.analysis_fl_fill, "field 'analysis_fl_fill'");
    view = finder.findRequiredView(source, R.id.analysis_image_p, "field 'analysis_image_p'");
    target.analysis_image_p = finder.castView(view, R.id.analysis_image_p, "field 'analysis_image_p'");
    view = finder.findRequiredView(source, R.id.analysis_image_fill, "field 'analysis_image_fill'");
    target.analysis_image_fill = finder.castView(view, R.id.analysis_image_fill, "field 'analysis_image_fill'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
  }

  /**
   * Nulling every bound field lets the old views be released once the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.image_fill = null;
    target.image_p = null;
    target.list_fill = null;
    target.fl_fill = null;
    target.analysis_fl_fill = null;
    target.analysis_image_p = null;
    target.analysis_image_fill = null;
    target.tv_right = null;
  }
}

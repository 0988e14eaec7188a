/*
 * Fills PaintFIllinFragment's five view fields from a view source by resource id through
 * ButterKnife's Finder, and unbind nulls the same five fields. bind must run after the fragment's
 * layout exists.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PaintFIllinFragment$$ViewBinder<T extends PaintFIllinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: the quoted field name is used in the error raised when the id is
    // missing, and castView casts the found view to the field's type.
    target.flParent = finder.castView((View) finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'"), R.id.fl_parent, "field 'flParent'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.tv_right = finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
    target.ll_soft_height = finder.castView((View) finder.findRequiredView(source, R.id.ll_soft_height, "field 'll_soft_height'"), R.id.ll_soft_height, "field 'll_soft_height'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields hold null, so the fragment must not touch these views until bind
    // runs again.
    target.flParent = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.tv_right = null;
    target.ll_soft_height = null;
  }
}

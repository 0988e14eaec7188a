/*
 * Connects AllCategoriesActivity's iv_categories field to the layout view with that id, and clears
 * the field again on unbind.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class AllCategoriesActivity$$ViewBinder<T extends AllCategoriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field if the id is absent, so the field is
    // never silently left null.
    view = finder.findRequiredView(source, R.id.iv_categories, "field 'iv_categories'");
    target.iv_categories = finder.castView(view, R.id.iv_categories, "field 'iv_categories'");
  }

  @Override public void unbind(T target) {
    target.iv_categories = null;
  }
}

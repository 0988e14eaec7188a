/*
 * Binds the five views that ModifyNameActivity uses onto its fields by resource id, and clears
 * them again, through ButterKnife's ViewBinder interface.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CustomeEditText;

public class ModifyNameActivity$$ViewBinder<T extends ModifyNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view in source by id and casts it to the field's type. findRequiredView and
   * castView put the quoted field text in the exception they throw when an id is missing or a view
   * has the wrong type, so a layout lacking any of these ids stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'");
    target.et_modify = (CustomeEditText) finder.castView(view, R.id.et_modify, "field 'et_modify'");
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure'");
    target.tv_ensure = (TextView) finder.castView(view, R.id.tv_ensure, "field 'tv_ensure'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
  }

  /**
   * Drops every reference set in bind so the views can be released; the fields are null
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
    target.et_modify = null;
    target.tv_ensure = null;
    target.tv_count = null;
  }
}

/*
 * Connects AboutActivity's four @Bind fields to their views. bind looks up each id in the source
 * and casts the view to the field's type, and unbind sets the same fields back to null.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and uses the quoted field text as its
    // description, so the bound layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi'");
    target.tv_yinsi = finder.castView(view, R.id.tv_yinsi, "field 'tv_yinsi'");
    view = finder.findRequiredView(source, R.id.tv_yhxy, "field 'tv_yhxy'");
    target.tv_yhxy = finder.castView(view, R.id.tv_yhxy, "field 'tv_yhxy'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.tv_version = null;
    target.tv_yinsi = null;
    target.tv_yhxy = null;
  }
}

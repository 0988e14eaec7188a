/*
 * Butter Knife binder for ModifyMarkActivity. bind looks up the app bar, editor, ensure text and
 * counter views by id and stores them in the activity's fields. unbind sets all four back to null.
 * No click handler is attached here because the activity sets its own ensure listener in
 * initEvent.
 */
package com.renvovel.student.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class ModifyMarkActivity$$ViewBinder<T extends ModifyMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'");
    target.et_modify = finder.castView(view, R.id.et_modify, "field 'et_modify'");
    // The ensure text is kept as a field so initEvent can attach its listener.
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure'");
    target.tv_ensure = finder.castView(view, R.id.tv_ensure, "field 'tv_ensure'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
  }

  @Override public void unbind(T target) {
    target.al_main = null;
    target.et_modify = null;
    target.tv_ensure = null;
    target.tv_count = null;
  }
}

/*
 * Butter Knife binder for ModifyDisMarkNameActivity. bind looks up the app bar and editor views,
 * stores them in the activity's fields and routes taps on the ensure row to the activity's click
 * method. unbind nulls both fields.
 */
package com.renvovel.student.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class ModifyDisMarkNameActivity$$ViewBinder<T extends ModifyDisMarkNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'");
    target.et_modify = finder.castView(view, R.id.et_modify, "field 'et_modify'");
    // The ensure row is only looked up to attach a listener and is kept in no field. The
    // debouncing listener ignores taps until the main thread re-enables it, so a quick double tap
    // reaches click once.
    view = finder.findRequiredView(source, R.id.rl_ensure, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.al_main = null;
    target.et_modify = null;
  }
}

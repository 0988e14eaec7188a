/*
 * Butter Knife binder for ModifyDisNameActivity. bind looks up the app bar, editor, toolbar title
 * and detail text views by id and stores each in the activity's matching field. It also routes
 * taps on the ensure row to the activity's click method. unbind sets all four fields back to null.
 */
package com.renvovel.student.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class ModifyDisNameActivity$$ViewBinder<T extends ModifyDisNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'");
    target.et_modify = finder.castView(view, R.id.et_modify, "field 'et_modify'");
    // The title and detail views are bound here so the activity can relabel the shared layout in
    // code.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.text_detail, "field 'text_detail'");
    target.text_detail = finder.castView(view, R.id.text_detail, "field 'text_detail'");
    // The ensure row gets no field, so unbind has nothing to clear for it. Its debouncing listener
    // lets a quick double tap reach click once.
    view = finder.findRequiredView(source, R.id.rl_ensure, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.et_modify = null;
    target.toolbar_title = null;
    target.text_detail = null;
  }
}

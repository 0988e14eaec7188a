/*
 * Binds CheckActivity's app bar al_main as a required view cast to AppBarLayout, and clears that
 * field in unbind.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class CheckActivity$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.CheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the one field that bind assigns.
    target.al_main = null;
  }
}

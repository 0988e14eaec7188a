/*
 * Looks up al_main as an AppBarLayout and toolbar_title as a TextView in source through the
 * ButterKnife Finder and stores them on the RegistActivity target; unbind clears both.
 * RegistActivity assigns its toolbar itself in initView rather than through this binder.
 */
package com.renvovel.student.modules.login.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class RegistActivity$$ViewBinder<T extends com.renvovel.student.modules.login.widget.RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
  }
}

/*
 * Binds HomeActivity's tv_login and tv_regist fields to their views by id through the ButterKnife
 * Finder, casting each to TextView. unbind nulls both fields, so the activity keeps no references
 * to those views.
 */
package com.renvovel.student.modules.login.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class HomeActivity$$ViewBinder<T extends com.renvovel.student.modules.login.widget.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = (TextView) finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist'");
    target.tv_regist = (TextView) finder.castView(view, R.id.tv_regist, "field 'tv_regist'");
  }

  @Override
  public void unbind(T target) {
    target.tv_login = null;
    target.tv_regist = null;
  }
}

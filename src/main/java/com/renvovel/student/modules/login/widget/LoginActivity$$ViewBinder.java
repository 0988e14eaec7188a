/*
 * Connects the ten view fields of a LoginActivity to the views under source that carry the
 * matching layout ids, and clears them again. bind looks up each id with findRequiredView, which
 * fails with the field name in its message if the view is absent. It then casts the view to the
 * field's declared type. unbind nulls every field so the activity stops referencing the views.
 */
package com.renvovel.student.modules.login.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class LoginActivity$$ViewBinder<T extends com.renvovel.student.modules.login.widget.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each field is assigned immediately after its own
    // lookup, so the order of the pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_toregist, "field 'tv_toregist'");
    target.tv_toregist = finder.castView(view, R.id.tv_toregist, "field 'tv_toregist'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
    target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    view = finder.findRequiredView(source, R.id.text_version, "field 'text_version'");
    target.text_version = finder.castView(view, R.id.text_version, "field 'text_version'");
    view = finder.findRequiredView(source, R.id.tv_chushi, "field 'tv_chushi'");
    target.tv_chushi = finder.castView(view, R.id.tv_chushi, "field 'tv_chushi'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
  }

  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_password = null;
    target.tv_login = null;
    target.tv_toregist = null;
    target.tv_forget = null;
    target.tv_pass_visiable = null;
    target.text_version = null;
    target.tv_chushi = null;
    target.toolbar_title = null;
    target.iv_logo = null;
  }
}

/*
 * Fills BindPhoneActivity's five @Bind fields from the source by id and casts each view to its
 * declared type, such as CountDownButton or EditText. unbind clears them again.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes bind fail with the
    // quoted field name instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.btn_getyzm, "field 'btn_getyzm'");
    target.btn_getyzm = finder.castView(view, R.id.btn_getyzm, "field 'btn_getyzm'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tv_complete'");
    target.tv_complete = finder.castView(view, R.id.tv_complete, "field 'tv_complete'");
    view = finder.findRequiredView(source, R.id.et_tel_number, "field 'et_tel_number'");
    target.et_tel_number = finder.castView(view, R.id.et_tel_number, "field 'et_tel_number'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'");
    target.et_yzm = finder.castView(view, R.id.et_yzm, "field 'et_yzm'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once unbound.
    target.al_main = null;
    target.btn_getyzm = null;
    target.tv_complete = null;
    target.et_tel_number = null;
    target.et_yzm = null;
  }
}

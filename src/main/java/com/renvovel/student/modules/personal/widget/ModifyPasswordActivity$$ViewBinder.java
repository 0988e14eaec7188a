/*
 * Binds the seven views that ModifyPasswordActivity uses onto its fields by resource id, and
 * clears them again, through ButterKnife's ViewBinder interface. The three edit fields, the
 * confirm button and the two visibility toggles must all exist in the layout, or binding fails.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView on the same id. The quoted field text is what
   * appears in the exception when the id is absent from source or the view found is not the
   * declared type, such as an EditText id pointing at a plain TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_password_old, "field 'et_password_old'");
    target.et_password_old = (EditText) finder.castView(view, R.id.et_password_old, "field 'et_password_old'");
    view = finder.findRequiredView(source, R.id.et_password_new, "field 'et_password_new'");
    target.et_password_new = (EditText) finder.castView(view, R.id.et_password_new, "field 'et_password_new'");
    view = finder.findRequiredView(source, R.id.et_password_re, "field 'et_password_re'");
    target.et_password_re = (EditText) finder.castView(view, R.id.et_password_re, "field 'et_password_re'");
    view = finder.findRequiredView(source, R.id.tv_unsure, "field 'tv_unsure'");
    target.tv_unsure = (TextView) finder.castView(view, R.id.tv_unsure, "field 'tv_unsure'");
    // The two toggles are bound like the other views; their click listeners are attached later by
    // the activity, not here.
    view = finder.findRequiredView(source, R.id.tv_old_pass_visiable, "field 'tv_old_pass_visiable'");
    target.tv_old_pass_visiable = (TextView) finder.castView(view, R.id.tv_old_pass_visiable, "field 'tv_old_pass_visiable'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = (TextView) finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
  }

  /**
   * Clears every field that bind set, in the same order, so the views are no longer held; reading
   * any of them after this gives null.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.et_password_old = null;
    target.et_password_new = null;
    target.et_password_re = null;
    target.tv_unsure = null;
    target.tv_old_pass_visiable = null;
    target.tv_pass_visiable = null;
  }
}

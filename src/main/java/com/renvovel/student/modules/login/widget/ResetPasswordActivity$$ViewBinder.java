/*
 * Wires the reset-password screen's six views into the activity's fields. bind looks up each id in
 * the source, casts the view to the field's type and assigns it, and unbind clears the same six
 * fields. Binding needs the layout already inflated, because every lookup is required.
 */
package com.renvovel.student.modules.login.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CustomeEditText;

public class ResetPasswordActivity$$ViewBinder<T extends com.renvovel.student.modules.login.widget.ResetPasswordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails on a missing id instead of returning null, and the description
        // string names the field in that failure; castView then checks the view against
        // AppBarLayout.
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.et_password_new = (CustomeEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_password_new, "field 'et_password_new'"), R.id.et_password_new, "field 'et_password_new'");
        target.et_password_re = (CustomeEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_password_re, "field 'et_password_re'"), R.id.et_password_re, "field 'et_password_re'");
        target.tv_unsure = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unsure, "field 'tv_unsure'"), R.id.tv_unsure, "field 'tv_unsure'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.tv_pass_visiable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'"), R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the activity's references to the old view tree.
        target.al_main = null;
        target.et_password_new = null;
        target.et_password_re = null;
        target.tv_unsure = null;
        target.toolbar_title = null;
        target.tv_pass_visiable = null;
    }
}

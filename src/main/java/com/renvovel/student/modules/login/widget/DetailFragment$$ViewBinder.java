/*
 * Connects DetailFragment's annotated view fields to the views of its layout and releases them
 * again. bind asks the ButterKnife Finder to locate each required view by resource id inside
 * source. It then casts the view to the field's declared type and stores it on target. The text
 * argument names the field, so a missing or mistyped view is reported against that field. unbind
 * sets the same ten fields back to null, so the fragment holds no reference to those views until
 * it is bound again.
 */
package com.renvovel.student.modules.login.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.common.views.MyRadioGroup;

public class DetailFragment$$ViewBinder<T extends com.renvovel.student.modules.login.widget.DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each view is stored in its field before the next lookup overwrites
    // this variable.
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (CustomeEditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'et_confirm_password'");
    target.et_confirm_password = (CustomeEditText) finder.castView(view, R.id.et_confirm_password, "field 'et_confirm_password'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (CustomeEditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = (TextView) finder.castView(view, R.id.tv_done, "field 'tv_done'");
    view = finder.findRequiredView(source, R.id.rg_grade_selector, "field 'rg_grade_selector'");
    // This field is cast to the app's MyRadioGroup rather than the platform RadioGroup, so the
    // layout must use that class for this id.
    target.rg_grade_selector = (MyRadioGroup) finder.castView(view, R.id.rg_grade_selector, "field 'rg_grade_selector'");
    view = finder.findRequiredView(source, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    target.tv_pass_visiable = (TextView) finder.castView(view, R.id.tv_pass_visiable, "field 'tv_pass_visiable'");
    view = finder.findRequiredView(source, R.id.layout_grade, "field 'layout_grade'");
    target.layout_grade = (ViewGroup) finder.castView(view, R.id.layout_grade, "field 'layout_grade'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
    target.ll_name = (LinearLayout) finder.castView(view, R.id.ll_name, "field 'll_name'");
    view = finder.findRequiredView(source, R.id.tv_name_left, "field 'tv_name_left'");
    target.tv_name_left = (TextView) finder.castView(view, R.id.tv_name_left, "field 'tv_name_left'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = (RadioGroup) finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
  }

  @Override
  public void unbind(T target) {
    // Clears fields in the same order bind fills them; a field added to bind needs a matching line
    // here.
    target.et_password = null;
    target.et_confirm_password = null;
    target.et_name = null;
    target.tv_done = null;
    target.rg_grade_selector = null;
    target.tv_pass_visiable = null;
    target.layout_grade = null;
    target.ll_name = null;
    target.tv_name_left = null;
    target.rg_sex = null;
  }
}

/*
 * Binds AppointmentActivity's three input fields and the clickable text_yue to their layout ids,
 * and nulls all four in unbind so the activity no longer holds the views.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class AppointmentActivity$$ViewBinder<T extends AppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a missing id stops binding with an error naming the
    // field, and castView then fits it to the field's type.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.edit_num, "field 'edit_num'");
    target.edit_num = finder.castView(view, R.id.edit_num, "field 'edit_num'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.text_yue, "field 'text_yue'");
    target.text_yue = finder.castView(view, R.id.text_yue, "field 'text_yue'");
  }

  @Override public void unbind(T target) {
    target.edit_name = null;
    target.edit_num = null;
    target.edit_content = null;
    target.text_yue = null;
  }
}

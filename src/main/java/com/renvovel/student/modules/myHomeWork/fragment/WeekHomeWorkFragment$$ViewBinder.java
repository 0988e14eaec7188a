/*
 * Binds WeekHomeWorkFragment's single text_week_homework field to its view through ButterKnife,
 * failing if the id is missing from the source, and nulls that field again on unbind.
 */
package com.renvovel.student.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class WeekHomeWorkFragment$$ViewBinder<T extends WeekHomeWorkFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_week_homework, "field 'text_week_homework'");
    target.text_week_homework = finder.castView(view, R.id.text_week_homework, "field 'text_week_homework'");
  }

  @Override
  public void unbind(T target) {
    target.text_week_homework = null;
  }
}

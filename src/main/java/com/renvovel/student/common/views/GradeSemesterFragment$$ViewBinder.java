/*
 * Connects GradeSemesterFragment's three @Bind fields to views found in a source through
 * ButterKnife's Finder, and clears them on unbind.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class GradeSemesterFragment$$ViewBinder<T extends com.renvovel.student.common.views.GradeSemesterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error findRequiredView raises when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // No castView call is needed because the field's type is plain View.
    target.v_line = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.rg_semester_selector, "field 'rg_semester_selector'");
    target.rg_semester_selector = (RadioGroup) finder.castView(view, R.id.rg_semester_selector, "field 'rg_semester_selector'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the fragment from holding views after unbind.
    target.v_line = null;
    target.tv_grade = null;
    target.rg_semester_selector = null;
  }
}

/*
 * Connects DetailActivity to its inflated layout through ButterKnife. bind finds each required
 * view by id in the source and casts it into the matching package-private field of the target. It
 * also attaches debounced click listeners to eight row views, which all forward to target.click;
 * that method tells the rows apart by view id. unbind clears the thirteen view fields again. bind
 * must run after the layout is set so the ids can be found, and the description strings only serve
 * as the field or method name in ButterKnife's error message when a view is missing.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;

/**
 * The type bound T lets this binder serve DetailActivity and any subclass, since it touches only
 * fields and the click method declared there.
 */
public class DetailActivity$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is only needed until it is
    // cast into a field or given a listener.
    View view;
    // findRequiredView throws an exception naming "field 'al_main'" when the id is absent, instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_grade_term, "field 'tv_grade_term'");
    target.tv_grade_term = finder.castView(view, R.id.tv_grade_term, "field 'tv_grade_term'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'");
    target.tv_teacher = finder.castView(view, R.id.tv_teacher, "field 'tv_teacher'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_stu_number, "field 'tv_stu_number'");
    target.tv_stu_number = finder.castView(view, R.id.tv_stu_number, "field 'tv_stu_number'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_classroom, "field 'tv_classroom'");
    target.tv_classroom = finder.castView(view, R.id.tv_classroom, "field 'tv_classroom'");
    view = finder.findRequiredView(source, R.id.tv_school_red, "field 'tv_school_red'");
    target.tv_school_red = finder.castView(view, R.id.tv_school_red, "field 'tv_school_red'");
    view = finder.findRequiredView(source, R.id.tv_stu_no_red, "field 'tv_stu_no_red'");
    target.tv_stu_no_red = finder.castView(view, R.id.tv_stu_no_red, "field 'tv_stu_no_red'");
    view = finder.findRequiredView(source, R.id.tv_teacher_red, "field 'tv_teacher_red'");
    target.tv_teacher_red = finder.castView(view, R.id.tv_teacher_red, "field 'tv_teacher_red'");
    // Row containers are looked up only to attach listeners and have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_photo, "method 'click'");
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap reaches click only once and does not open two dialogs or screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passing the clicked view lets click switch on its id, so all eight rows share one
          // handler.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_name, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_account, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_stu_number, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_school, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_grade_term, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_teacher, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the click listeners stay
    // attached to the views themselves.
    target.al_main = null;
    target.tv_grade_term = null;
    target.tv_teacher = null;
    target.tv_sex = null;
    target.photo = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_stu_number = null;
    target.tv_school = null;
    target.tv_classroom = null;
    target.tv_school_red = null;
    target.tv_stu_no_red = null;
    target.tv_teacher_red = null;
  }
}

/*
 * Looks up every view that PersonalActivity's fields and its click handler rely on, stores each in
 * the matching field of the target, and sends taps on thirteen of those views to the target's
 * single click(View) method. bind must run after the target's layout has been set, because every
 * lookup is required and ButterKnife's findRequiredView throws when the id is missing from source.
 * unbind then sets the same fields back to null. A single local variable is reused for each
 * lookup, so each listener line attaches to the view fetched just before it.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

/**
 * Typed to T extends PersonalActivity so that bind and unbind can write the package-visible view
 * fields and call click directly, without reflection.
 */
public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields and listeners are filled in the same order as the field declarations in
   * PersonalActivity. A view that is both a field and a click target is looked up only once and
   * then gets both uses.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reassigned before every field or listener, so it only ever holds the view that the next two
    // or three lines work on.
    View view;
    // The quoted description is only used in the exception message when R.id.al_main is absent, so
    // that the failure names the field that needed it.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    // The description names both the field and the method, because this one lookup serves the
    // photo field and the click binding alike.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'click'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    // ButterKnife's DebouncingOnClickListener swallows further taps that arrive before the first
    // one has been handled. Without it, a quick double tap could start the same target activity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener in bind passes its view to the same click method. That method tells the
        // thirteen sources apart by view id, so a new clickable id also needs a case there.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.iv_school, "field 'iv_school'");
    target.iv_school = finder.castView(view, R.id.iv_school, "field 'iv_school'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.tv_tel_red, "field 'tv_tel_red'");
    target.tv_tel_red = finder.castView(view, R.id.tv_tel_red, "field 'tv_tel_red'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tv_school_name'");
    target.tv_school_name = finder.castView(view, R.id.tv_school_name, "field 'tv_school_name'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    // Like photo, this row is stored in a field and also given a click listener from the same
    // lookup.
    view = finder.findRequiredView(source, R.id.rl_stu_number, "field 'rl_stu_number' and method 'click'");
    target.rl_stu_number = finder.castView(view, R.id.rl_stu_number, "field 'rl_stu_number'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stu_number, "field 'tv_stu_number'");
    target.tv_stu_number = finder.castView(view, R.id.tv_stu_number, "field 'tv_stu_number'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.tv_grade_term, "field 'tv_grade_term'");
    target.tv_grade_term = finder.castView(view, R.id.tv_grade_term, "field 'tv_grade_term'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'");
    target.tv_teacher = finder.castView(view, R.id.tv_teacher, "field 'tv_teacher'");
    view = finder.findRequiredView(source, R.id.tv_stu_number_1, "field 'tv_stu_number_1'");
    target.tv_stu_number_1 = finder.castView(view, R.id.tv_stu_number_1, "field 'tv_stu_number_1'");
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
    view = finder.findRequiredView(source, R.id.iv_4_iv_stu_number, "field 'iv_4_iv_stu_number'");
    target.iv_4_iv_stu_number = finder.castView(view, R.id.iv_4_iv_stu_number, "field 'iv_4_iv_stu_number'");
    view = finder.findRequiredView(source, R.id.iv_7_teacher, "field 'iv_7_teacher'");
    target.iv_7_teacher = finder.castView(view, R.id.iv_7_teacher, "field 'iv_7_teacher'");
    // From here on, the views are looked up only to attach a listener and are not stored on the
    // target. That is why their descriptions mention only the method.
    view = finder.findRequiredView(source, R.id.rl_settings, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_update, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_detail, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_school, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_grade_term, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_teacher, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_classroom, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tel, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alias, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the twenty-two field references are cleared here. The click listeners set in bind stay on
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.photo = null;
    target.iv_sex = null;
    target.iv_school = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_tel_red = null;
    target.tv_school_name = null;
    target.tv_account = null;
    target.rl_stu_number = null;
    target.tv_stu_number = null;
    target.iv_flag = null;
    target.tv_grade_term = null;
    target.tv_teacher = null;
    target.tv_stu_number_1 = null;
    target.tv_school = null;
    target.tv_classroom = null;
    target.tv_school_red = null;
    target.tv_stu_no_red = null;
    target.tv_teacher_red = null;
    target.iv_4_iv_stu_number = null;
    target.iv_7_teacher = null;
  }
}

/*
 * Looks up each of the fragment's annotated views in an inflated layout by resource id, casts it
 * to the field's declared type and stores it on the fragment, then wires the sign-in view's click
 * to the fragment's onViewClicked. MyStudyFragment calls bind from onCreateView once the layout
 * exists and unbind from onDestroyView, so the fields are only non-null between those two calls.
 */
package com.renvovel.student.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

/**
 * The type parameter T lets the same binder serve MyStudyFragment or any subclass of it, writing
 * to its package-private fields directly.
 */
public class MyStudyFragment$$ViewBinder<T extends com.renvovel.student.modules.main.widget.MyStudyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws with the quoted description if the id is
   * absent from source, and castView throws if the view is not of the field's type. A layout
   * change that drops or retypes one of these ids therefore fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_red_homework, "field 'text_red_homework'");
    target.text_red_homework = finder.castView(view, R.id.text_red_homework, "field 'text_red_homework'");
    view = finder.findRequiredView(source, R.id.text_red_exam, "field 'text_red_exam'");
    target.text_red_exam = finder.castView(view, R.id.text_red_exam, "field 'text_red_exam'");
    view = finder.findRequiredView(source, R.id.text_red_im, "field 'text_red_im'");
    target.text_red_im = finder.castView(view, R.id.text_red_im, "field 'text_red_im'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.rl_cuoti, "field 'rl_cuoti'");
    target.rl_cuoti = finder.castView(view, R.id.rl_cuoti, "field 'rl_cuoti'");
    view = finder.findRequiredView(source, R.id.rl_shoucang, "field 'rl_shoucang'");
    target.rl_shoucang = finder.castView(view, R.id.rl_shoucang, "field 'rl_shoucang'");
    view = finder.findRequiredView(source, R.id.rl_kaoshi, "field 'rl_kaoshi'");
    target.rl_kaoshi = finder.castView(view, R.id.rl_kaoshi, "field 'rl_kaoshi'");
    view = finder.findRequiredView(source, R.id.rl_zuoye, "field 'rl_zuoye'");
    target.rl_zuoye = finder.castView(view, R.id.rl_zuoye, "field 'rl_zuoye'");
    view = finder.findRequiredView(source, R.id.rl_inquire, "field 'rl_inquire'");
    target.rl_inquire = finder.castView(view, R.id.rl_inquire, "field 'rl_inquire'");
    view = finder.findRequiredView(source, R.id.rl_review, "field 'rl_review'");
    target.rl_review = finder.castView(view, R.id.rl_review, "field 'rl_review'");
    view = finder.findRequiredView(source, R.id.rl_chat, "field 'rl_chat'");
    target.rl_chat = finder.castView(view, R.id.rl_chat, "field 'rl_chat'");
    view = finder.findRequiredView(source, R.id.iv_chat_cant, "field 'iv_chat_cant'");
    target.iv_chat_cant = finder.castView(view, R.id.iv_chat_cant, "field 'iv_chat_cant'");
    view = finder.findRequiredView(source, R.id.ll_ll, "field 'll_ll'");
    target.ll_ll = finder.castView(view, R.id.ll_ll, "field 'll_ll'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    // The description names both the field and the click method because this one view feeds two
    // bindings, and a missing id breaks both.
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = finder.castView(view, R.id.tv_sign_in, "field 'tvSignIn'");
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
    // handled the first one, so a rapid double tap posts only one sign-in event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the same eighteen fields that bind set, dropping the fragment's references to the
   * destroyed view hierarchy; code that reads these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.text_red_homework = null;
    target.text_red_exam = null;
    target.text_red_im = null;
    target.tv_grade = null;
    target.scrollView = null;
    target.refresh_layout = null;
    target.rl_cuoti = null;
    target.rl_shoucang = null;
    target.rl_kaoshi = null;
    target.rl_zuoye = null;
    target.rl_inquire = null;
    target.rl_review = null;
    target.rl_chat = null;
    target.iv_chat_cant = null;
    target.ll_ll = null;
    target.tv_username = null;
    target.photo = null;
    target.tvSignIn = null;
  }
}

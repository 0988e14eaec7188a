/*
 * Wires the fragment's views and click handling for ButterKnife: bind looks up each view by
 * resource id in the source, casts it into the matching field of the target, and attaches
 * debounced listeners that forward clicks to the target's click method. unbind clears those fields
 * again. The fragment's onCreateView and onDestroyView reach these two calls through
 * ButterKnife.bind and ButterKnife.unbind, so the fields are non-null only between them.
 */
package com.renvovel.student.modules.main.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

/**
 * Typed on any HomeRevisionFragment subtype, so the same binder can assign the package-visible
 * fields and call click without a cast.
 */
public class HomeRevisionFragment$$ViewBinder<T extends com.renvovel.student.modules.main.widget.HomeRevisionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. Every lookup is required, so a layout that lacks any of the listed ids
   * fails the whole bind rather than leaving one field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    // castView casts to the declared field type, here HomeHeadImageView, so a layout view of
    // another type fails at bind time instead of at first use.
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_homework_count, "field 'tv_homework_count'");
    target.tv_homework_count = finder.castView(view, R.id.tv_homework_count, "field 'tv_homework_count'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_net_hint, "field 'tv_net_hint'");
    target.tv_net_hint = finder.castView(view, R.id.tv_net_hint, "field 'tv_net_hint'");
    view = finder.findRequiredView(source, R.id.banner_ad, "field 'adBanner'");
    target.adBanner = finder.castView(view, R.id.banner_ad, "field 'adBanner'");
    view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power'");
    target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
    view = finder.findRequiredView(source, R.id.text_power, "field 'text_power'");
    target.text_power = finder.castView(view, R.id.text_power, "field 'text_power'");
    view = finder.findRequiredView(source, R.id.ll_gold, "field 'll_gold'");
    target.ll_gold = finder.castView(view, R.id.ll_gold, "field 'll_gold'");
    view = finder.findRequiredView(source, R.id.text_gold, "field 'text_gold'");
    target.text_gold = finder.castView(view, R.id.text_gold, "field 'text_gold'");
    view = finder.findRequiredView(source, R.id.ll_task, "field 'll_task'");
    target.ll_task = finder.castView(view, R.id.ll_task, "field 'll_task'");
    view = finder.findRequiredView(source, R.id.text_task, "field 'text_task'");
    target.text_task = finder.castView(view, R.id.text_task, "field 'text_task'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.ll_home_record, "field 'll_home_record'");
    target.ll_home_record = finder.castView(view, R.id.ll_home_record, "field 'll_home_record'");
    view = finder.findRequiredView(source, R.id.iv_dangan_cant, "field 'iv_dangan_cant'");
    target.iv_dangan_cant = finder.castView(view, R.id.iv_dangan_cant, "field 'iv_dangan_cant'");
    // tv_sign_in is the only view bound both as a field and as a click source, which is why its
    // description mentions both.
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'click'");
    target.tvSignIn = finder.castView(view, R.id.tv_sign_in, "field 'tvSignIn'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all of its instances.
    // A second tap on any of these views before the main thread re-enables that flag is dropped,
    // and click adds its own ClickUtil check on top of this.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All eleven click views route to the one click method, which tells them apart by view
          // id.
          target.click(clickedView);
        }
      });
    // Views bound only for a method get no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_home_library, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_home_practice, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xiaonei, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xiaowai, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_art, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_home_exam, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_home_chuangguan, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_home_review, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_del_error, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_e_book, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
  }

  /**
   * Nulls the 17 view fields so the fragment stops referencing the destroyed view tree; the click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.photo = null;
    target.tv_username = null;
    target.tv_homework_count = null;
    target.swipe_layout = null;
    target.scrollView = null;
    target.tv_net_hint = null;
    target.adBanner = null;
    target.ll_power = null;
    target.text_power = null;
    target.ll_gold = null;
    target.text_gold = null;
    target.ll_task = null;
    target.text_task = null;
    target.tv_grade = null;
    target.ll_home_record = null;
    target.iv_dangan_cant = null;
    target.tvSignIn = null;
  }
}

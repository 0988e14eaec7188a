/*
 * Wires the power confirm dialog's nine views to its fields and routes clicks on the left text and
 * the right layout into the dialog's click method. bind finds and casts each view by resource id,
 * and it attaches a debounced listener to the two clickable ones. unbind nulls every field again
 * so the dialog stops referencing views after teardown.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentWithPowerConfirm$$ViewBinder<T extends DialogFragmentWithPowerConfirm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before it
    // hands the view to click, which then tells the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_right only gets a field and no listener; taps on the right side reach click through
    // ll_right.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'click'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_animation, "field 'll_animation'");
    target.ll_animation = finder.castView(view, R.id.ll_animation, "field 'll_animation'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.image_xin, "field 'image_xin'");
    target.image_xin = finder.castView(view, R.id.image_xin, "field 'image_xin'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'");
    target.tv_power = finder.castView(view, R.id.tv_power, "field 'tv_power'");
    view = finder.findRequiredView(source, R.id.text_power_animation, "field 'text_power_animation'");
    target.text_power_animation = finder.castView(view, R.id.text_power_animation, "field 'text_power_animation'");
  }

  @Override
  public void unbind(T target) {
    // This must list the same fields that bind sets, or a stale view reference stays on the
    // dialog.
    target.tv_left = null;
    target.tv_right = null;
    target.ll_right = null;
    target.ll_animation = null;
    target.tv_message = null;
    target.image_xin = null;
    target.text_title = null;
    target.tv_power = null;
    target.text_power_animation = null;
  }
}

/*
 * Binds the back and restart controls of DialogFragmentWithGameOverConfirm, plus three display
 * views, from source into target fields. bind routes clicks on the back text and the restart
 * layout to target.click, and unbind clears all five fields.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

// Generated code from Butter Knife. Do not modify!
public class DialogFragmentWithGameOverConfirm$$ViewBinder<T extends DialogFragmentWithGameOverConfirm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when text_back is absent. The description names both the field and
    // the click method that depend on it.
    view = finder.findRequiredView(source, R.id.text_back, "field 'text_back' and method 'click'");
    target.text_back = finder.castView(view, R.id.text_back, "field 'text_back'");
    // The debouncing listener drops rapid repeat taps before they reach click, on top of the
    // right_enable guard used for restart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_restart, "field 'll_restart' and method 'click'");
    target.ll_restart = finder.castView(view, R.id.ll_restart, "field 'll_restart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // ll_animation and the two power labels are bound for display only and get no listener.
    view = finder.findRequiredView(source, R.id.ll_animation, "field 'll_animation'");
    target.ll_animation = finder.castView(view, R.id.ll_animation, "field 'll_animation'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'");
    target.tv_power = finder.castView(view, R.id.tv_power, "field 'tv_power'");
    view = finder.findRequiredView(source, R.id.tv_power_animation, "field 'tv_power_animation'");
    target.tv_power_animation = finder.castView(view, R.id.tv_power_animation, "field 'tv_power_animation'");
  }

  @Override public void unbind(T target) {
    target.text_back = null;
    target.ll_restart = null;
    target.ll_animation = null;
    target.tv_power = null;
    target.tv_power_animation = null;
  }
}

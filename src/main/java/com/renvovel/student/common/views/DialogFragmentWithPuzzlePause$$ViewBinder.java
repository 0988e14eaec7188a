/*
 * Binds the pause dialog's two buttons and its message and title views to the dialog's fields.
 * Clicks on both buttons go to the dialog's click method through debounced listeners, and unbind
 * clears all four fields again.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentWithPuzzlePause$$ViewBinder<T extends DialogFragmentWithPuzzlePause> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the dialog from holding its views after they are released, so this
    // list must match what bind sets.
    target.tv_left = null;
    target.tv_right = null;
    target.tv_message = null;
    target.text_title = null;
  }
}

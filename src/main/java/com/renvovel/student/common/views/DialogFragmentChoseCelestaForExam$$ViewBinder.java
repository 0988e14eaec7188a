/*
 * Connects the celesta-choice dialog's layout to its fields. Each required view is looked up by id
 * and cast into the target's field. Clicks on the left and right buttons go through a debouncing
 * listener to the target's single click method, which tells them apart by view id. unbind nulls
 * the four view fields.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentChoseCelestaForExam$$ViewBinder<T extends DialogFragmentChoseCelestaForExam> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // The debouncing wrapper drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    target.celestaRecylerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview_celesta, "field 'celestaRecylerView'"), R.id.recyclerview_celesta, "field 'celestaRecylerView'");
    // tv_left is looked up only to attach the listener and is not stored, so unbind has nothing of
    // it to clear.
    view = finder.findRequiredView(source, R.id.tv_left, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.tv_right = null;
    target.tv_message = null;
    target.text_title = null;
    target.celestaRecylerView = null;
  }
}

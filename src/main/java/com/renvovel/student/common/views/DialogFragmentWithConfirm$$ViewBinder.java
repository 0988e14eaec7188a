/*
 * Connects DialogFragmentWithConfirm to its inflated layout. bind looks up four required views in
 * source, casts each one into the matching target field, and routes clicks on the two buttons to
 * target.click. unbind clears those same fields.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

// Generated code from Butter Knife. Do not modify!
public class DialogFragmentWithConfirm$$ViewBinder<T extends DialogFragmentWithConfirm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    // The debouncing listener suppresses rapid repeat clicks, so one tap leads to a single call to
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.tv_left = null;
    target.tv_right = null;
    target.tv_message = null;
    target.text_title = null;
  }
}

/*
 * Connects the pause-confirm dialog's layout to its five fields by looking each required view up
 * by id and casting it. The left text and the right container get debouncing click listeners that
 * both call the target's click method, which branches on view id. unbind nulls every field.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentPainoMasterWithPauseConfirm$$ViewBinder<T extends DialogFragmentPainoMasterWithPauseConfirm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_right is stored only as a field and gets no listener here. On the right side, only the
    // ll_right container is wired to click.
    target.tv_right = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
    // ll_right is both stored and made clickable, so taps anywhere on that container reach click.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'click'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_message = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.text_title = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_left = null;
    target.tv_right = null;
    target.ll_right = null;
    target.tv_message = null;
    target.text_title = null;
  }
}

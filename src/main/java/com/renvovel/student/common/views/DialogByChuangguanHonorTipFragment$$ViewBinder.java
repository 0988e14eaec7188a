/*
 * Binds tv_message, list_tip and img_sign_in_close of DialogByChuangguanHonorTipFragment by
 * resource ID with ButterKnife; unbind sets them back to null.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogByChuangguanHonorTipFragment$$ViewBinder<T extends com.renvovel.student.common.views.DialogByChuangguanHonorTipFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these IDs fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.list_tip, "field 'list_tip'");
    target.list_tip = finder.castView(view, R.id.list_tip, "field 'list_tip'");
    view = finder.findRequiredView(source, R.id.img_sign_in_close, "field 'img_sign_in_close'");
    target.img_sign_in_close = finder.castView(view, R.id.img_sign_in_close, "field 'img_sign_in_close'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views.
    target.tv_message = null;
    target.list_tip = null;
    target.img_sign_in_close = null;
  }
}

/*
 * Binds the four views of DialogByGameHonorTipFragment by resource ID through ButterKnife: two
 * message texts, the close image and the tip list. unbind clears them.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogByGameHonorTipFragment$$ViewBinder<T extends com.renvovel.student.common.views.DialogByGameHonorTipFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field's name if the layout lacks the ID; castView casts the
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_message_top, "field 'tv_message_top'");
    target.tv_message_top = finder.castView(view, R.id.tv_message_top, "field 'tv_message_top'");
    view = finder.findRequiredView(source, R.id.img_sign_in_close, "field 'img_sign_in_close'");
    target.img_sign_in_close = finder.castView(view, R.id.img_sign_in_close, "field 'img_sign_in_close'");
    view = finder.findRequiredView(source, R.id.list_tip, "field 'list_tip'");
    target.list_tip = finder.castView(view, R.id.list_tip, "field 'list_tip'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views once the dialog's view is gone.
    target.tv_message = null;
    target.tv_message_top = null;
    target.img_sign_in_close = null;
    target.list_tip = null;
  }
}

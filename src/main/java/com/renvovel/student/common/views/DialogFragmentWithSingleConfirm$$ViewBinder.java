/*
 * Looks up the three text views of the single-confirm dialog in its inflated view by id and stores
 * them in the dialog's fields. unbind clears those fields again.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogFragmentWithSingleConfirm$$ViewBinder<T extends com.renvovel.student.common.views.DialogFragmentWithSingleConfirm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: if the layout lacks the id, ButterKnife throws with the quoted
    // field name in its message. An id must therefore change here and in the layout together.
    target.tv_confirm = finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'"), R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_message = finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.tv_hint = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'"), R.id.tv_hint, "field 'tv_hint'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the old view hierarchy be released. Dialog code must not touch these
    // views after unbind.
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
  }
}

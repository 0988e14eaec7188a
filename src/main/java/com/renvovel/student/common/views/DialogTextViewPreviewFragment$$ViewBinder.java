/*
 * Binds DialogTextViewPreviewFragment's preview text view and its surrounding content layout by
 * id, and nulls both fields in unbind.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogTextViewPreviewFragment$$ViewBinder<T extends com.renvovel.student.common.views.DialogTextViewPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the layout; findRequiredView fails otherwise.
    view = (View) finder.findRequiredView(source, R.id.tv_preview, "field 'tv_preview'");
    target.tv_preview = finder.castView(view, R.id.tv_preview, "field 'tv_preview'");
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_preview = null;
    target.ll_content = null;
  }
}

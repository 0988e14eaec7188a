/*
 * Connects a HelpWebFragment to its web view and its reload layout by id, failing on a missing id,
 * and nulls both fields on unbind.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class HelpWebFragment$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.HelpWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_help, "field 'wv_help'");
    target.wv_help = finder.castView(view, R.id.wv_help, "field 'wv_help'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    // reload is cast to the field's LinearLayout type, so the view with this id in the layout must
    // be one.
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
  }

  @Override public void unbind(T target) {
    target.wv_help = null;
    target.reload = null;
  }
}

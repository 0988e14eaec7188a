/*
 * Binds the question detail screen's toolbar title, web view and reload panel to the activity's
 * fields by id, casting each view to the field's type. unbind sets all three fields back to null.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class QaDetailWebActivity$$ViewBinder<T extends QaDetailWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.wv_QaDetail, "field 'wv_QaDetail'");
    target.wv_QaDetail = finder.castView(view, R.id.wv_QaDetail, "field 'wv_QaDetail'");
    // The reload panel is the layout that QaDetailWebActivity shows in place of the web view when
    // a page fails.
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
  }

  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.wv_QaDetail = null;
    target.reload = null;
  }
}

/*
 * Connects the knowledge detail screen to its layout. bind finds the app bar, the WebView and the
 * reload panel by resource id, casts each to its field's type and stores it on target, and unbind
 * clears those three fields.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class KnowledgeDetailActivity$$ViewBinder<T extends com.renvovel.student.modules.im.widget.KnowledgeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = (LinearLayout) finder.castView(view, R.id.reload, "field 'reload'");
  }

  /**
   * No listeners are attached in bind, so clearing the fields is all unbind has to undo.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.webview = null;
    target.reload = null;
  }
}

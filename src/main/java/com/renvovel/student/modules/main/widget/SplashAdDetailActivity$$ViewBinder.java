/*
 * Binds five views of a SplashAdDetailActivity by id, casting each to its field type, and clears
 * the same five fields on unbind.
 */
package com.renvovel.student.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class SplashAdDetailActivity$$ViewBinder<T extends SplashAdDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The layout must hold all five ids, since findRequiredView fails, naming the quoted field, when
   * one is missing; the id wv_homeAdsDetail is stored in the field wv_adDetail.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
    target.wv_adDetail = finder.castView(view, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.image_forward, "field 'image_forward'");
    target.image_forward = finder.castView(view, R.id.image_forward, "field 'image_forward'");
  }

  /**
   * Nulling the fields releases the activity's references to the web view, toolbar title, reload
   * panel and share icon.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
    target.wv_adDetail = null;
    target.reload = null;
    target.image_forward = null;
  }
}

/*
 * Wires the ad-detail screen's three views into the activity and clears them again. bind looks up
 * each id in the given source as a required view and casts it to the field's type. unbind nulls
 * the same three fields.
 */
package com.renvovel.student.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class HomeAdDetailActivity$$ViewBinder<T extends com.renvovel.student.modules.main.widget.HomeAdDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    // The layout id wv_homeAdsDetail fills the field wv_adDetail, so renaming either side must
    // keep this pairing.
    view = finder.findRequiredView(source, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
    target.wv_adDetail = (WebView) finder.castView(view, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = (LinearLayout) finder.castView(view, R.id.reload, "field 'reload'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the target's references to the views.
    target.al_main = null;
    target.wv_adDetail = null;
    target.reload = null;
  }
}

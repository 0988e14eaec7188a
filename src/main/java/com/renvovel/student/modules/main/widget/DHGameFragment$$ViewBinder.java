/*
 * Wires DHGameFragment's view fields to the inflated layout and detaches them again. bind looks up
 * each required view by id in source, casts it to the field's type and assigns it, and a missing
 * id or wrong type fails with a message naming the field. Three views, tv_sign_in, iv_game_ylj and
 * iv_game_mhscj, also get a debouncing click listener that forwards to target.onViewClicked, so
 * repeated taps arriving before the listener re-enables are ignored. unbind nulls the same fields
 * so the fragment stops holding views once they are destroyed.
 */
package com.renvovel.student.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvovel.student.R;
import com.renvovel.student.common.views.HomeHeadImageView;
import com.renvovel.student.common.views.MyToolBar;

public class DHGameFragment$$ViewBinder<T extends DHGameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first finds the view and then casts it to the field's declared type, and
    // the quoted string only labels the error if either step fails.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    // The description names both the field and the method because this view also receives a click
    // handler just below.
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = finder.castView(view, R.id.tv_sign_in, "field 'tvSignIn'");
    // The listener is set on the found view after the cast succeeds, so a type mismatch stops
    // binding before any click handler is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ab_ly, "field 'abLy'");
    target.abLy = finder.castView(view, R.id.ab_ly, "field 'abLy'");
    view = finder.findRequiredView(source, R.id.iv_game_bg, "field 'ivGameBg'");
    target.ivGameBg = finder.castView(view, R.id.iv_game_bg, "field 'ivGameBg'");
    view = finder.findRequiredView(source, R.id.iv_rank_why, "field 'ivRankWhy'");
    target.ivRankWhy = finder.castView(view, R.id.iv_rank_why, "field 'ivRankWhy'");
    view = finder.findRequiredView(source, R.id.iv_game_ylj, "field 'ivGameYlj' and method 'onViewClicked'");
    target.ivGameYlj = finder.castView(view, R.id.iv_game_ylj, "field 'ivGameYlj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_game_mhscj, "field 'ivGameMhscj' and method 'onViewClicked'");
    target.ivGameMhscj = finder.castView(view, R.id.iv_game_mhscj, "field 'ivGameMhscj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_ll, "field 'llLl'");
    target.llLl = finder.castView(view, R.id.ll_ll, "field 'llLl'");
    view = finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank'");
    target.ivRank = finder.castView(view, R.id.iv_rank, "field 'ivRank'");
  }

  /**
   * Clears the same fourteen fields bind set but leaves click listeners on the views, and
   * ButterKnife.unbind in the fragment's onDestroyView reaches this method.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.tvUsername = null;
    target.tvGrade = null;
    target.tvSignIn = null;
    target.toolbar = null;
    target.abLy = null;
    target.ivGameBg = null;
    target.ivRankWhy = null;
    target.ivGameYlj = null;
    target.ivGameMhscj = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.llLl = null;
    target.ivRank = null;
  }
}

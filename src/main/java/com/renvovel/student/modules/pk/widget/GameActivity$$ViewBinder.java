/*
 * Binds GameActivity's single pager field to R.id.game_view_pager with an explicit MyViewPager
 * cast, and nulls that field again in unbind.
 */
package com.renvovel.student.modules.pk.widget;

import android.support.v4.view.MyViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class GameActivity$$ViewBinder<T extends GameActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_view_pager, "field 'game_view_pager'");
    target.game_view_pager = (MyViewPager) finder.castView(view, R.id.game_view_pager, "field 'game_view_pager'");
  }

  @Override public void unbind(T target) {
    target.game_view_pager = null;
  }
}

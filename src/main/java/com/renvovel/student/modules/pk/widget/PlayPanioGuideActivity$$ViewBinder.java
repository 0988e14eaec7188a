/*
 * Attaches the one view_to_game field of PlayPanioGuideActivity to the layout and clears it on
 * unbind. initEvent there calls setOnClickListener on this field, so bind must run before it.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PlayPanioGuideActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PlayPanioGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_to_game, "field 'view_to_game'");
    target.view_to_game = view;
  }

  @Override
  public void unbind(T target) {
    target.view_to_game = null;
  }
}

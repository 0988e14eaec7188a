/*
 * Copies the four views of the e-book dialog layout onto DialogEBookFragment's fields, each
 * fetched with findRequiredView and cast with castView, so a missing id or a wrong view type
 * throws an exception naming the field. unbind nulls the same four fields, so the fragment holds
 * no views once its view is gone.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogEBookFragment$$ViewBinder<T extends com.renvovel.student.common.views.DialogEBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_unit, "field 'grid_unit'");
    target.grid_unit = finder.castView(view, R.id.grid_unit, "field 'grid_unit'");
    view = finder.findRequiredView(source, R.id.list_music, "field 'list_music'");
    target.list_music = finder.castView(view, R.id.list_music, "field 'list_music'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tv_goto'");
    target.tv_goto = finder.castView(view, R.id.tv_goto, "field 'tv_goto'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.grid_unit = null;
    target.list_music = null;
    target.tv_goto = null;
    target.tv_no_data = null;
  }
}

/*
 * Binds DialogScantroFragment's two question lists and their two container views by id, and clears
 * all four fields again in unbind so the fragment keeps no views after teardown.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogScantroFragment$$ViewBinder<T extends com.renvovel.student.common.views.DialogScantroFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView_painting, "field 'recyclerView_painting'");
    target.recyclerView_painting = finder.castView(view, R.id.recyclerView_painting, "field 'recyclerView_painting'");
    view = (View) finder.findRequiredView(source, R.id.fl_music, "field 'fl_music'");
    // The container fields are plain View, so the found view is assigned with a simple cast
    // instead of castView.
    target.fl_music = (View) view;
    view = (View) finder.findRequiredView(source, R.id.fl_painting, "field 'fl_painting'");
    target.fl_painting = (View) view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.recyclerView_painting = null;
    target.fl_music = null;
    target.fl_painting = null;
  }
}

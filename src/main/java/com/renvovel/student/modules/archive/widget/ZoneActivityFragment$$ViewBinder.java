/*
 * Binds and clears the single recyclerView field of ZoneActivityFragment through ButterKnife's
 * Finder; the id is looked up as required, so the layout must contain it.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import com.renvovel.student.R;

public class ZoneActivityFragment$$ViewBinder<T extends com.renvovel.student.modules.archive.widget.ZoneActivityFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

/*
 * Fills MyYearGrowthActivity's two view fields from the source views: bind looks up each required
 * id, casts the view to the field's type and stores it, and unbind clears both fields.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class MyYearGrowthActivity$$ViewBinder<T extends com.renvovel.student.modules.myHomeWork.widget.MyYearGrowthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fl_head, "field 'fl_head'");
    target.fl_head = (FrameLayout) finder.castView(view, R.id.fl_head, "field 'fl_head'");
  }

  /**
   * Nulls both fields so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.fl_head = null;
  }
}

/*
 * Binds RevisionPerformanceActivity's app bar and toolbar title fields to the views with those ids
 * under the source; unbind sets both back to null.
 */
package com.renvovel.student.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class RevisionPerformanceActivity$$ViewBinder<T extends com.renvovel.student.modules.performance.widget.RevisionPerformanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, so the layout must contain both views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.toolbar_title = null;
  }
}

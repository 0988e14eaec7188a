/*
 * Fills the two view fields of a ScantronActivity from the inflated layout, and clears them on
 * unbind. findRequiredView fails with the quoted field description if an id is missing, and
 * castView then checks the view's type.
 */
package com.renvovel.student.modules.practice.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class ScantronActivity$$ViewBinder<T extends ScantronActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_finish_for_result, "field 'tv_finish_for_result'");
    target.tv_finish_for_result = (TextView) finder.castView(view, R.id.tv_finish_for_result, "field 'tv_finish_for_result'");
  }

  /**
   * Drops the view references so the target no longer holds the layout's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.tv_finish_for_result = null;
  }
}

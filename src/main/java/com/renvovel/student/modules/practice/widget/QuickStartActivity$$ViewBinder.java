/*
 * Attaches QuickStartActivity's grid and header text views to its fields and routes taps on the
 * start-exam view to its click method. bind finds each view in source and casts it to the field's
 * type. unbind clears the two fields but leaves the click listener on the view.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;

public class QuickStartActivity$$ViewBinder<T extends QuickStartActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_quick_start, "field 'gv_quick_start'");
    target.gv_quick_start = finder.castView(view, R.id.gv_quick_start, "field 'gv_quick_start'");
    view = finder.findRequiredView(source, R.id.tv_grade_term_paper, "field 'tv_grade_term_paper'");
    target.tv_grade_term_paper = finder.castView(view, R.id.tv_grade_term_paper, "field 'tv_grade_term_paper'");
    // The start view is looked up only to attach the listener, so no field holds it. The
    // debouncing listener drops rapid repeat taps before they reach click.
    view = finder.findRequiredView(source, R.id.tv_start_exam, "method 'click'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clicked
          ) {
            target.click(clicked);
          }
        });
  }

  @Override public void unbind(T target) {
    target.gv_quick_start = null;
    target.tv_grade_term_paper = null;
  }
}

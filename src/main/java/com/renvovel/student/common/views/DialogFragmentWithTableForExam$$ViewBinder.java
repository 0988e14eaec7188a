/*
 * Wires the exam dialog's five views from the inflated view into its fields and sends clicks on
 * the right-hand button to the dialog's click method. unbind clears every field so the views are
 * not held once the view is gone.
 */
package com.renvovel.student.common.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentWithTableForExam$$ViewBinder<T extends com.renvovel.student.common.views.DialogFragmentWithTableForExam> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so its message names both. A missing
    // tv_right id makes binding throw.
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tv_message = finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.text_title = finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    // The field name tableRecylerView differs from the id recyclerview_table. Renaming either one
    // means changing this line as well.
    target.tableRecylerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_table, "field 'tableRecylerView'"), R.id.recyclerview_table, "field 'tableRecylerView'");
    target.tv_exam_growth = finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_growth, "field 'tv_exam_growth'"), R.id.tv_exam_growth, "field 'tv_exam_growth'");
  }

  @Override
  public void unbind(T target) {
    target.tv_right = null;
    target.tv_message = null;
    target.text_title = null;
    target.tableRecylerView = null;
    target.tv_exam_growth = null;
  }
}

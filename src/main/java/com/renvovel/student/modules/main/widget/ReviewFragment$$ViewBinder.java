/*
 * Wires the fragment's layout views into its fields and routes clicks on its two selector rows
 * back to the fragment. bind looks up each view by resource id in the given source, casts it to
 * the field's type and assigns it. The question-count and grade rows also get click listeners that
 * forward to tabOnClick. unbind clears the same eight fields so the fragment stops holding views
 * once its layout is gone.
 */
package com.renvovel.student.modules.main.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class ReviewFragment$$ViewBinder<T extends ReviewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: the description string passed with the id names the field in the error
   * ButterKnife raises if the id is not found in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main, "field 'parent'");
    target.parent = finder.castView(view, R.id.main, "field 'parent'");
    view = finder.findRequiredView(source, R.id.recyclerview_review_unit, "field 'unitRecyclerView'");
    target.unitRecyclerView = finder.castView(view, R.id.recyclerview_review_unit, "field 'unitRecyclerView'");
    view = finder.findRequiredView(source, R.id.lin_review_question, "field 'lin_review_question' and method 'tabOnClick'");
    target.lin_review_question = finder.castView(view, R.id.lin_review_question, "field 'lin_review_question'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not call tabOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.tabOnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_review_question_num, "field 'questionNum'");
    target.questionNum = finder.castView(view, R.id.tv_review_question_num, "field 'questionNum'");
    view = finder.findRequiredView(source, R.id.lin_review_grade, "field 'lin_review_grade' and method 'tabOnClick'");
    target.lin_review_grade = finder.castView(view, R.id.lin_review_grade, "field 'lin_review_grade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.tabOnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_review_grade, "field 'gradeSemester'");
    target.gradeSemester = finder.castView(view, R.id.tv_review_grade, "field 'gradeSemester'");
    view = finder.findRequiredView(source, R.id.img_review_question, "field 'questionDownUp'");
    target.questionDownUp = finder.castView(view, R.id.img_review_question, "field 'questionDownUp'");
    view = finder.findRequiredView(source, R.id.img_review_grade, "field 'gradeDownUp'");
    target.gradeDownUp = finder.castView(view, R.id.img_review_grade, "field 'gradeDownUp'");
  }

  @Override public void unbind(T target) {
    target.parent = null;
    target.unitRecyclerView = null;
    target.lin_review_question = null;
    target.questionNum = null;
    target.lin_review_grade = null;
    target.gradeSemester = null;
    target.questionDownUp = null;
    target.gradeDownUp = null;
  }
}

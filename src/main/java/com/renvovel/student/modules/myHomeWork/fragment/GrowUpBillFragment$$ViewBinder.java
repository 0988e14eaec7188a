/*
 * Connects GrowUpBillFragment's twelve view fields to views in the given source through
 * ButterKnife, and releases them again. bind looks each id up with findRequiredView, which fails
 * when the id is absent. castView then casts the found view to the field's declared type. unbind
 * nulls the same twelve fields, so the fragment keeps no view references once its layout is gone.
 */
package com.renvovel.student.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;

public class GrowUpBillFragment$$ViewBinder<T extends GrowUpBillFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'll_flow'");
    target.ll_flow = finder.castView(view, R.id.ll_flow, "field 'll_flow'");
    view = finder.findRequiredView(source, R.id.tv_score2, "field 'tv_score2'");
    target.tv_score2 = finder.castView(view, R.id.tv_score2, "field 'tv_score2'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tv_class'");
    target.tv_class = finder.castView(view, R.id.tv_class, "field 'tv_class'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    target.image_head = finder.castView(view, R.id.image_head, "field 'image_head'");
    view = finder.findRequiredView(source, R.id.tv_daojishi, "field 'tv_daojishi'");
    target.tv_daojishi = finder.castView(view, R.id.tv_daojishi, "field 'tv_daojishi'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    // view_line is declared as a plain View, so the found view is stored directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'");
    target.iv_no_data = finder.castView(view, R.id.iv_no_data, "field 'iv_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ll_flow = null;
    target.tv_score2 = null;
    target.tv_number = null;
    target.tv_class = null;
    target.tv_name = null;
    target.image_head = null;
    target.tv_daojishi = null;
    target.tv_score = null;
    target.tv_school = null;
    target.view_line = null;
    target.iv_no_data = null;
  }
}

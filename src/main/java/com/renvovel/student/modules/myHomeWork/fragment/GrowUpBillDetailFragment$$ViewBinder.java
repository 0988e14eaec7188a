/*
 * Looks up the fragment's three views by id in bind, casts each to its field type and stores it in
 * the matching field, then sets all three back to null in unbind so the fragment no longer holds
 * the views.
 */
package com.renvovel.student.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class GrowUpBillDetailFragment$$ViewBinder<T extends GrowUpBillDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail at bind time, and the quoted string names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'll_flow'");
    target.ll_flow = (LinearLayout) finder.castView(view, R.id.ll_flow, "field 'll_flow'");
    view = finder.findRequiredView(source, R.id.tv_grow_up, "field 'tv_grow_up'");
    target.tv_grow_up = (TextView) finder.castView(view, R.id.tv_grow_up, "field 'tv_grow_up'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ll_flow = null;
    target.tv_grow_up = null;
  }
}

/*
 * Copies views from an inflated layout into the matching fields of a StudyGameFragment, and clears
 * them again. bind runs once the layout exists. For each of the ten fields it looks the view up by
 * resource id and casts it to that field's type, passing a field description that is used in error
 * messages. unbind sets the same ten fields to null, undoing bind.
 */
package com.renvovel.student.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.MyRecycleView;
import com.renvovel.student.R;
import com.renvovel.student.common.views.MyScrollView2;
import com.renvovel.student.common.views.NewGoldAndPowerLayout;

public class StudyGameFragment$$ViewBinder<T extends StudyGameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of calls first finds a view in source and
    // then casts it into a field of target.
    View view;
    // findRequiredView reports an error naming the field when the id is not in the layout, and
    // castView does the same when the view is not of the field's type. A layout mismatch therefore
    // surfaces at bind time, not later as a null.
    view = finder.findRequiredView(source, R.id.recyclerView_pk, "field 'recyclerView_pk'");
    target.recyclerView_pk = (MyRecycleView) finder.castView(view, R.id.recyclerView_pk, "field 'recyclerView_pk'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (MyScrollView2) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.tv_honor, "field 'tv_honor'");
    target.tv_honor = (TextView) finder.castView(view, R.id.tv_honor, "field 'tv_honor'");
    view = finder.findRequiredView(source, R.id.tv_daojishi, "field 'tv_daojishi'");
    target.tv_daojishi = (TextView) finder.castView(view, R.id.tv_daojishi, "field 'tv_daojishi'");
    view = finder.findRequiredView(source, R.id.tv_honor_title, "field 'tv_honor_title'");
    target.tv_honor_title = (TextView) finder.castView(view, R.id.tv_honor_title, "field 'tv_honor_title'");
    view = finder.findRequiredView(source, R.id.ll_honor, "field 'll_honor'");
    target.ll_honor = (LinearLayout) finder.castView(view, R.id.ll_honor, "field 'll_honor'");
    view = finder.findRequiredView(source, R.id.image_honor, "field 'image_honor'");
    target.image_honor = (ImageView) finder.castView(view, R.id.image_honor, "field 'image_honor'");
    view = finder.findRequiredView(source, R.id.image_honor_dialog, "field 'image_honor_dialog'");
    target.image_honor_dialog = (ImageView) finder.castView(view, R.id.image_honor_dialog, "field 'image_honor_dialog'");
    view = finder.findRequiredView(source, R.id.gold_power_layout, "field 'goldAndPowerLayout'");
    target.goldAndPowerLayout = (NewGoldAndPowerLayout) finder.castView(view, R.id.gold_power_layout, "field 'goldAndPowerLayout'");
  }

  /**
   * Drops every view reference set in bind, so the fragment keeps no part of the old view
   * hierarchy after its view is gone. The fields stay null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView_pk = null;
    target.scrollView = null;
    target.refresh_layout = null;
    target.tv_honor = null;
    target.tv_daojishi = null;
    target.tv_honor_title = null;
    target.ll_honor = null;
    target.image_honor = null;
    target.image_honor_dialog = null;
    target.goldAndPowerLayout = null;
  }
}

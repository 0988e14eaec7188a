/*
 * Wires the task screen's four views into the activity and clears them again. bind looks up each
 * id in the given source as a required view and casts it to the field's declared type, including
 * the third-party refresh layout and the custom expandable list. unbind nulls the same four fields
 * so the target no longer holds them after teardown.
 */
package com.renvovel.student.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvovel.student.R;
import com.renvovel.student.common.views.SuperExpandableListView;

public class HomeTaskActivity$$ViewBinder<T extends com.renvovel.student.modules.main.widget.HomeTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    // The refresh layout comes from the BGARefreshLayout library. The activity needs it before its
    // initData sets the delegate.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // The layout id selv_home_task and the field share a name. The cast assumes the view in the
    // layout really is a SuperExpandableListView.
    view = finder.findRequiredView(source, R.id.selv_home_task, "field 'selv_home_task'");
    target.selv_home_task = (SuperExpandableListView) finder.castView(view, R.id.selv_home_task, "field 'selv_home_task'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind filled.
    target.al_main = null;
    target.refresh_layout = null;
    target.scrollview = null;
    target.selv_home_task = null;
  }
}

/*
 * Connects the five view fields of GrowUpBillViewPagerActivity to views looked up by resource id,
 * and clears them again. bind looks up each id in the source through the finder, requires that
 * view, and casts it to the field's type. unbind sets the same fields back to null.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class GrowUpBillViewPagerActivity$$ViewBinder<T extends GrowUpBillViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The trailing string names the field, so a missing or mistyped view is reported against that
    // field and not just its id.
    target.al_main = finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
    target.mTablayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'"), R.id.tab_layout, "field 'mTablayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.iv_tip = finder.castView((View) finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'"), R.id.iv_tip, "field 'iv_tip'");
    target.rel_tool_bar = finder.castView((View) finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'"), R.id.rel_tool_bar, "field 'rel_tool_bar'");
  }

  @Override
  public void unbind(T target) {
    // Each field that bind set is cleared here, so the activity keeps no references to its views
    // after unbinding.
    target.al_main = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.iv_tip = null;
    target.rel_tool_bar = null;
  }
}

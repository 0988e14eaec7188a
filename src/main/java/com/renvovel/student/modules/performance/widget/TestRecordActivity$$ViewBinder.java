/*
 * Binds TestRecordActivity's app bar, tab strip, pager, popup anchor, date button and tips icon to
 * the views with those ids under the source; unbind clears all six.
 */
package com.renvovel.student.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class TestRecordActivity$$ViewBinder<T extends com.renvovel.student.modules.performance.widget.TestRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.kao_shi_parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.rl_check_date, "field 'rl_check_date'");
    target.rl_check_date = view;
    view = finder.findRequiredView(source, R.id.img_tips, "field 'img_tips'");
    target.img_tips = finder.castView(view, R.id.img_tips, "field 'img_tips'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.parent = null;
    target.rl_check_date = null;
    target.img_tips = null;
  }
}

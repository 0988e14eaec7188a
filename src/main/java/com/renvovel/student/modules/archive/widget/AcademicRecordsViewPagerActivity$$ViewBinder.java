/*
 * Generated view binder that finds the app bar, the page indicator and the view pager in the
 * activity's layout by id, and assigns each one to the activity's matching field.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class AcademicRecordsViewPagerActivity$$ViewBinder<T extends com.renvovel.student.modules.archive.widget.AcademicRecordsViewPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is missing, so all three views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.mTablayout = null;
    target.mViewPager = null;
  }
}

/*
 * Binds the pager and page indicator of a StaticFaceFragment by resource id, failing with the
 * quoted field name when either view is missing or of the wrong type; unbind sets both fields back
 * to null.
 */
package com.renvovel.student.modules.im.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class StaticFaceFragment$$ViewBinder<T extends StaticFaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_static_face, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager_static_face, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'page_indicator'");
    target.page_indicator = finder.castView(view, R.id.page_indicator, "field 'page_indicator'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.page_indicator = null;
  }
}

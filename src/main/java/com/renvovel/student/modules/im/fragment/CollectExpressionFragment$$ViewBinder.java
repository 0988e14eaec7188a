/*
 * Binds the collected-expression fragment's pager, page indicator and empty-state text to their
 * layout views, and releases them on unbind.
 */
package com.renvovel.student.modules.im.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CirclePageIndicator;

public class CollectExpressionFragment$$ViewBinder<T extends CollectExpressionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up in source by id and cast to the field's type; the string names
   * the field in the error raised when the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager_static_face, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager_static_face, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'page_indicator'");
    target.page_indicator = finder.castView(view, R.id.page_indicator, "field 'page_indicator'");
    view = finder.findRequiredView(source, R.id.text_no_collection, "field 'text_no_collection'");
    target.text_no_collection = finder.castView(view, R.id.text_no_collection, "field 'text_no_collection'");
  }

  /**
   * Nulling the fields drops the fragment's references to views that are no longer in use.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.page_indicator = null;
    target.text_no_collection = null;
  }
}

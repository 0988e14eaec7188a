/*
 * Binds the three views of DialogPreviewFragment's layout to its fields. bind looks each one up by
 * id in the inflated source and assigns it, and unbind sets every field back to null so the
 * fragment keeps no views after they are torn down.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;
import com.renvovel.student.R;

public class DialogPreviewFragment$$ViewBinder<T extends com.renvovel.student.common.views.DialogPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // each of these ids must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = (View) finder.findRequiredView(source, R.id.mnGestureView, "field 'mnGestureView'");
    target.mnGestureView = finder.castView(view, R.id.mnGestureView, "field 'mnGestureView'");
    view = (View) finder.findRequiredView(source, R.id.viewPagerBrowser, "field 'viewPagerBrowser'");
    target.viewPagerBrowser = finder.castView(view, R.id.viewPagerBrowser, "field 'viewPagerBrowser'");
  }

  @Override
  public void unbind(T target) {
    target.tv_number = null;
    target.mnGestureView = null;
    target.viewPagerBrowser = null;
  }
}

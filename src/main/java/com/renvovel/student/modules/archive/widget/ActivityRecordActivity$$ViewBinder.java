/*
 * Binds the four views of ActivityRecordActivity. bind finds each id in source, fails with the
 * quoted field text if the view is absent, casts it to the field type and assigns it. unbind nulls
 * the same four fields, so both methods must change together when a bound field is added.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class ActivityRecordActivity$$ViewBinder<T extends com.renvovel.student.modules.archive.widget.ActivityRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_bound, "field 'tv_bound'");
    target.tv_bound = finder.castView(view, R.id.tv_bound, "field 'tv_bound'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_bound = null;
    target.toolbar_title = null;
    target.tv_nodata = null;
  }
}

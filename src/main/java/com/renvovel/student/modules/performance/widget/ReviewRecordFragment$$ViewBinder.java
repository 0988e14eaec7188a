/*
 * Connects ReviewRecordFragment's six view fields to the views with matching ids under the given
 * source, and sets them back to null. bind has to run before the fragment reads any of these
 * fields. Once unbind has run, the fragment's delayed error task sees recyclerView as null and
 * skips its work.
 */
package com.renvovel.student.modules.performance.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class ReviewRecordFragment$$ViewBinder<T extends com.renvovel.student.modules.performance.widget.ReviewRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which throws when the id is missing and puts the quoted
   * field name in the message. castView then converts the view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_review, "field 'tv_review'");
    target.tv_review = finder.castView(view, R.id.tv_review, "field 'tv_review'");
    view = finder.findRequiredView(source, R.id.tv_review_total, "field 'tv_review_total'");
    target.tv_review_total = finder.castView(view, R.id.tv_review_total, "field 'tv_review_total'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tv_percent'");
    target.tv_percent = finder.castView(view, R.id.tv_percent, "field 'tv_percent'");
    view = finder.findRequiredView(source, R.id.ll_tv, "field 'll_tv'");
    target.ll_tv = finder.castView(view, R.id.ll_tv, "field 'll_tv'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
  }

  /**
   * Releases every view reference that bind set.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_review = null;
    target.tv_review_total = null;
    target.tv_percent = null;
    target.ll_tv = null;
    target.tv_nodata = null;
  }
}

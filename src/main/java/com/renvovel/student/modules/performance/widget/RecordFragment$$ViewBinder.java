/*
 * Attaches RecordFragment's six view fields to the views with the matching ids inside the given
 * source, and detaches them again. bind looks each id up with findRequiredView, which fails with
 * an error naming the field when that view is missing from the layout. castView then checks the
 * view against the field's type before the assignment.
 */
package com.renvovel.student.modules.performance.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.tv_test = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_test, "field 'tv_test'"), R.id.tv_test, "field 'tv_test'");
    target.tv_test_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_test_total, "field 'tv_test_total'"), R.id.tv_test_total, "field 'tv_test_total'");
    target.tv_percent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_percent, "field 'tv_percent'"), R.id.tv_percent, "field 'tv_percent'");
    target.tv_nodata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'"), R.id.tv_nodata, "field 'tv_nodata'");
    target.ll_tv = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tv, "field 'll_tv'"), R.id.ll_tv, "field 'll_tv'");
  }

  /**
   * Sets every field that bind filled back to null, so the fragment no longer holds its views once
   * they are torn down. Code that reads these fields after this point gets null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_test = null;
    target.tv_test_total = null;
    target.tv_percent = null;
    target.tv_nodata = null;
    target.ll_tv = null;
  }
}

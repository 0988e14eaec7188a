/*
 * Binds the five view fields of AcademicRecordsDetailFragment to views found in the source by
 * resource id and clears them again on unbind. Each lookup is required, so a layout missing any of
 * these ids fails at bind time instead of leaving a null field.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class AcademicRecordsDetailFragment$$ViewBinder<T extends AcademicRecordsDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, the view is looked up and then cast to the field's declared type; the quoted
   * text names the field in the error if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_acade_record_seme, "field 'tv_acade_record_seme'");
    target.tv_acade_record_seme = finder.castView(view, R.id.tv_acade_record_seme, "field 'tv_acade_record_seme'");
    view = finder.findRequiredView(source, R.id.tv_acade_record_total, "field 'tv_acade_record_total'");
    target.tv_acade_record_total = finder.castView(view, R.id.tv_acade_record_total, "field 'tv_acade_record_total'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.ll_progress = finder.castView(view, R.id.ll_progress, "field 'll_progress'");
    view = finder.findRequiredView(source, R.id.pb_item, "field 'pb_item'");
    target.pb_item = finder.castView(view, R.id.pb_item, "field 'pb_item'");
  }

  /**
   * Sets every field bound above back to null, so the fragment holds no stale views after its view
   * is destroyed.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_acade_record_seme = null;
    target.tv_acade_record_total = null;
    target.ll_progress = null;
    target.pb_item = null;
  }
}

/*
 * Binds the twelve views that GrowUpFilterActivity declares into its fields, and clears them
 * again. bind looks up each id through the ButterKnife finder with findRequiredView, then casts
 * the view with castView to the field's declared type. unbind sets the same fields back to null.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class GrowUpFilterActivity$$ViewBinder<T extends GrowUpFilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id in source, then casts it to the target field's type.
   * The quoted field name is only used to describe the field if the lookup or cast fails, so a
   * layout without one of these ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local view is reused for every lookup. Only the typed field keeps the reference.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.text_music, "field 'text_music'");
    target.text_music = finder.castView(view, R.id.text_music, "field 'text_music'");
    view = finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'");
    target.text_paint = finder.castView(view, R.id.text_paint, "field 'text_paint'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
    target.ll_1 = finder.castView(view, R.id.ll_1, "field 'll_1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
    target.ll_2 = finder.castView(view, R.id.ll_2, "field 'll_2'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll_3'");
    target.ll_3 = finder.castView(view, R.id.ll_3, "field 'll_3'");
    view = finder.findRequiredView(source, R.id.tf_archive_type1, "field 'tf_archive_type1'");
    target.tf_archive_type1 = finder.castView(view, R.id.tf_archive_type1, "field 'tf_archive_type1'");
    view = finder.findRequiredView(source, R.id.tf_archive_type2, "field 'tf_archive_type2'");
    target.tf_archive_type2 = finder.castView(view, R.id.tf_archive_type2, "field 'tf_archive_type2'");
    view = finder.findRequiredView(source, R.id.tf_archive_type3, "field 'tf_archive_type3'");
    target.tf_archive_type3 = finder.castView(view, R.id.tf_archive_type3, "field 'tf_archive_type3'");
    view = finder.findRequiredView(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
    target.tv_grow_up_filter = finder.castView(view, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
    view = finder.findRequiredView(source, R.id.ed_key, "field 'ed_key'");
    target.ed_key = finder.castView(view, R.id.ed_key, "field 'ed_key'");
  }

  /**
   * Nulls exactly the fields assigned in bind, so the activity holds no views after unbinding. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.text_music = null;
    target.text_paint = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.tf_archive_type1 = null;
    target.tf_archive_type2 = null;
    target.tf_archive_type3 = null;
    target.tv_grow_up_filter = null;
    target.ed_key = null;
  }
}

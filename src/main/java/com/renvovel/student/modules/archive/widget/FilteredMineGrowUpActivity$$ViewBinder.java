/*
 * Binds the seven view fields of FilteredMineGrowUpActivity to views looked up by resource id in
 * the given source, and clears them again on unbind. Each lookup uses ButterKnife's required-view
 * lookup, which fails with an error naming the field when the id is missing from the layout. The
 * cast call then converts the found view to the field's declared type.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class FilteredMineGrowUpActivity$$ViewBinder<T extends FilteredMineGrowUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Find and cast run in pairs through one reused local, so each field is assigned right after
    // its own lookup.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.ib_send, "field 'ib_send'");
    target.ib_send = finder.castView(view, R.id.ib_send, "field 'ib_send'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
    target.ll_input = finder.castView(view, R.id.ll_input, "field 'll_input'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field back to null lets the activity drop its references to the view
    // tree once unbinding runs.
    target.al_main = null;
    target.rel_tool_bar = null;
    target.toolbar_title = null;
    target.recyclerView = null;
    target.et_content = null;
    target.ib_send = null;
    target.ll_input = null;
  }
}

/*
 * Binds the new-friend screen's views: each id is looked up in the source, cast to its field's
 * type and stored on the target activity, and unbind sets every one of those five fields back to
 * null.
 */
package com.renvovel.student.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class NewFriendActivity$$ViewBinder<T extends com.renvovel.student.modules.im.widget.NewFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted field description names the culprit in that error.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'");
    target.recyclerView_add_friend = finder.castView(view, R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.iv_show_dialog, "field 'iv_show_dialog'");
    target.iv_show_dialog = finder.castView(view, R.id.iv_show_dialog, "field 'iv_show_dialog'");
    view = finder.findRequiredView(source, R.id.sdv_add_friend, "field 'sdv_add_friend'");
    target.sdv_add_friend = finder.castView(view, R.id.sdv_add_friend, "field 'sdv_add_friend'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the activity from keeping its old views alive once unbound.
    target.al_main = null;
    target.recyclerView_add_friend = null;
    target.search = null;
    target.iv_show_dialog = null;
    target.sdv_add_friend = null;
  }
}

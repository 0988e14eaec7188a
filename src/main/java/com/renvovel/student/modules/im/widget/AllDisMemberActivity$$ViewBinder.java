/*
 * Binds the five view fields of an AllDisMemberActivity to layout views, and clears them on
 * unbind. bind pairs each findRequiredView lookup with a castView into the field's type, and the
 * description string names the field in any missing-view error. unbind sets those same fields back
 * to null, releasing the views held by the activity.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class AllDisMemberActivity$$ViewBinder<T extends AllDisMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup before the cast result is stored in the target.
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.recyclerView_all_member, "field 'recyclerView_all_member'");
    target.recyclerView_all_member = finder.castView(view, R.id.recyclerView_all_member, "field 'recyclerView_all_member'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  @Override
  public void unbind(T target) {
    // Keep this list in step with bind: any field bound above must be nulled here.
    target.al_main = null;
    target.rel_tool_bar = null;
    target.search = null;
    target.recyclerView_all_member = null;
    target.toolbar_title = null;
  }
}

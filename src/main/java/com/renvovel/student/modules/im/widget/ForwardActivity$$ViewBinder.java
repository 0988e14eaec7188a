/*
 * Binds the forward screen's layout views into the activity's fields and clears them again. bind
 * looks up each of ten view ids in the given source through the Finder, casts each view to its
 * field's type and stores it on the target. unbind sets the same ten fields back to null. bind has
 * to run once the layout is in place and before any of these fields is read, and after unbind the
 * fields must not be used.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class ForwardActivity$$ViewBinder<T extends com.renvovel.student.modules.im.widget.ForwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for an id that is absent from the layout instead of returning null,
    // and the description string names the field in that error.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    // castView casts the found view to the declared type of the field, here AppBarLayout, and
    // reports the same field name if the view has another type.
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.recyclerView_forward, "field 'recyclerView_forward'");
    target.recyclerView_forward = finder.castView(view, R.id.recyclerView_forward, "field 'recyclerView_forward'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.rl_clear_message, "field 'rl_clear_message'");
    target.rl_clear_message = finder.castView(view, R.id.rl_clear_message, "field 'rl_clear_message'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.horizonMenu, "field 'horizonMenu'");
    target.horizonMenu = finder.castView(view, R.id.horizonMenu, "field 'horizonMenu'");
    view = finder.findRequiredView(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    target.linearLayoutMenu = finder.castView(view, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.parent_view, "field 'parent_view'");
    target.parent_view = finder.castView(view, R.id.parent_view, "field 'parent_view'");
  }

  /**
   * Nulls the fields in the same order bind set them, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.recyclerView_forward = null;
    target.tv_confirm = null;
    target.rl_clear_message = null;
    target.search = null;
    target.horizonMenu = null;
    target.linearLayoutMenu = null;
    target.rl_search = null;
    target.parent_view = null;
  }
}

/*
 * Connects the forward-to-all screen's fourteen view fields to its inflated layout through
 * ButterKnife. bind looks up each required id in the source, casts the found view to the field's
 * declared type and stores it on the target activity. unbind clears the same fields so the
 * activity no longer holds the views. The fields are usable only between a bind and the following
 * unbind.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.SideBar;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, because every field
 * is reached through T.
 */
public class ForwardToAllActivity$$ViewBinder<T extends com.renvovel.student.modules.im.widget.ForwardToAllActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every lookup, and each result is cast and stored before
   * the next id is searched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent. A layout
    // missing any of these ids therefore stops binding at that point instead of leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    // castView checks the found view against the field type. A layout that puts some other view
    // class under al_main fails here with the same field description.
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.friendListView, "field 'friendListView'");
    target.friendListView = (ListView) finder.castView(view, R.id.friendListView, "field 'friendListView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    // SideBar is the app's own view class, so the layout must keep that class at this id for the
    // cast to pass.
    target.sidrbar = (SideBar) finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = (LinearLayout) finder.castView(view, R.id.title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'title_layout_catalog'");
    target.title_layout_catalog = (TextView) finder.castView(view, R.id.title_layout_catalog, "field 'title_layout_catalog'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (SearchView) finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.horizonMenu, "field 'horizonMenu'");
    target.horizonMenu = (HorizontalScrollView) finder.castView(view, R.id.horizonMenu, "field 'horizonMenu'");
    view = finder.findRequiredView(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    target.linearLayoutMenu = (LinearLayout) finder.castView(view, R.id.linearLayoutMenu, "field 'linearLayoutMenu'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.parent_view, "field 'parent_view'");
    target.parent_view = (CoordinatorLayout) finder.castView(view, R.id.parent_view, "field 'parent_view'");
    view = finder.findRequiredView(source, R.id.rl_qunzu, "field 'rl_qunzu'");
    target.rl_qunzu = (RelativeLayout) finder.castView(view, R.id.rl_qunzu, "field 'rl_qunzu'");
  }

  /**
   * Each field set in bind is nulled here in the same order. A field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.friendListView = null;
    target.dialog = null;
    target.tv_confirm = null;
    target.sidrbar = null;
    target.title_layout = null;
    target.title_layout_catalog = null;
    target.search = null;
    target.horizonMenu = null;
    target.linearLayoutMenu = null;
    target.rl_search = null;
    target.toolbar_title = null;
    target.parent_view = null;
    target.rl_qunzu = null;
  }
}

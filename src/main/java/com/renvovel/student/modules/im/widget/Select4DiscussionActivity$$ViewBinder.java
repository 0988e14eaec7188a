/*
 * Binds the views of one layout to the fields of a Select4DiscussionActivity and wires its two
 * confirm views. bind looks up each view by id in source, casts it to the field's type and stores
 * it on target. tv_confirm and rl_confirm both get a debounced listener that calls target.click
 * with the tapped view. unbind sets each stored field back to null and leaves the listeners on the
 * views.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;
import com.renvovel.student.common.views.SideBar;

public class Select4DiscussionActivity$$ViewBinder<T extends Select4DiscussionActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView fails if the id is absent from source, and castView fails on a type
     * mismatch; the quoted descriptions are used only in those error messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field \'al_main\'"), R.id.al_main, "field \'al_main\'");
        target.friendListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.friendListView, "field \'friendListView\'"), R.id.friendListView, "field \'friendListView\'");
        target.dialog = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog, "field \'dialog\'"), R.id.dialog, "field \'dialog\'");
        // tv_confirm is looked up once and serves both as a field and as a click target, so its
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field \'tv_confirm\' and method \'click\'");
        target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field \'tv_confirm\'");
        // DebouncingOnClickListener ignores a tap that comes while an earlier tap is still being
        // debounced, so a quick double tap reaches click only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.click(p0);
                    
                }
            });
        target.sidrbar = (SideBar) finder.castView((View) finder.findRequiredView(source, R.id.sidrbar, "field \'sidrbar\'"), R.id.sidrbar, "field \'sidrbar\'");
        target.title_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field \'title_layout\'"), R.id.title_layout, "field \'title_layout\'");
        target.title_layout_catalog = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_layout_catalog, "field \'title_layout_catalog\'"), R.id.title_layout_catalog, "field \'title_layout_catalog\'");
        target.search = (SearchView) finder.castView((View) finder.findRequiredView(source, R.id.search, "field \'search\'"), R.id.search, "field \'search\'");
        target.horizonMenu = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.horizonMenu, "field \'horizonMenu\'"), R.id.horizonMenu, "field \'horizonMenu\'");
        target.linearLayoutMenu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayoutMenu, "field \'linearLayoutMenu\'"), R.id.linearLayoutMenu, "field \'linearLayoutMenu\'");
        target.rl_search = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_search, "field \'rl_search\'"), R.id.rl_search, "field \'rl_search\'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field \'toolbar_title\'"), R.id.toolbar_title, "field \'toolbar_title\'");
        // rl_confirm gets no field, only a listener, so unbind has nothing to clear for it; click
        // tells the two confirm views apart by id.
        view = (View) finder.findRequiredView(source, R.id.rl_confirm, "method \'click\'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.click(p0);
                    
                }
            });
    }
    /**
     * Clears every field that bind set, so the activity no longer holds references to these views
     * after unbinding.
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
    }
}

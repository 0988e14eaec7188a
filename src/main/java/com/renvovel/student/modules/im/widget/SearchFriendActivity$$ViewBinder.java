/*
 * Wires the four view fields of a SearchFriendActivity, including the friend result list, to views
 * in its layout. bind finds each id in source, casts the view to the field's type and assigns it,
 * failing with the quoted field description when the id is missing.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class SearchFriendActivity$$ViewBinder<T extends SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'");
        target.recyclerView_add_friend = finder.castView(view, R.id.recyclerView_add_friend, "field 'recyclerView_add_friend'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls every field that bind assigned, so the views are no longer referenced by
        // the activity.
        target.al_main = null;
        target.rel_tool_bar = null;
        target.search = null;
        target.recyclerView_add_friend = null;
    }
}

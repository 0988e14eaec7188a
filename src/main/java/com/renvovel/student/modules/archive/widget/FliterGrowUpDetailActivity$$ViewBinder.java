/*
 * ButterKnife binder that looks up the app bar and the recycler view by id in the given source and
 * assigns them to the activity's fields, failing if either view is absent. unbind sets both fields
 * back to null.
 */
package com.renvovel.student.modules.archive.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class FliterGrowUpDetailActivity$$ViewBinder<T extends FliterGrowUpDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.al_main = ((AppBarLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'"));
        target.recyclerView = ((EasyRecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'"));
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.recyclerView = null;
    }
}

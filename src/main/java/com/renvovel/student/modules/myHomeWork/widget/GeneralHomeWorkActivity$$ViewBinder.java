/*
 * Connects GeneralHomeWorkActivity's three view fields to the inflated layout and clears them
 * again. bind looks up each id in source through the finder, which fails if a required view is
 * absent, then casts it into the matching field. unbind sets the same three fields to null, so the
 * activity no longer holds those views.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class GeneralHomeWorkActivity$$ViewBinder<T extends com.renvovel.student.modules.myHomeWork.widget.GeneralHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_bound, "field 'tv_bound'");
        target.tv_bound = finder.castView(view, R.id.tv_bound, "field 'tv_bound'");
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
        target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tv_bound = null;
        target.tv_nodata = null;
    }
}

/*
 * Connects PKBillboardFragment's five view fields to the views with matching ids in the source and
 * nulls them again on unbind. Each id is looked up with findRequiredView, which throws when the
 * layout lacks it, and castView then converts the view to the field's declared type.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PKBillboardFragment$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PKBillboardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes the field name so that a missing-view error names the field.
        view = finder.findRequiredView(source, R.id.recyclerView_pk, "field 'recyclerView_pk'");
        target.recyclerView_pk = finder.castView(view, R.id.recyclerView_pk, "field 'recyclerView_pk'");
        view = finder.findRequiredView(source, R.id.nodata_RL, "field 'nodata_RL'");
        target.nodata_RL = finder.castView(view, R.id.nodata_RL, "field 'nodata_RL'");
        view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
        target.no_data_tv = finder.castView(view, R.id.no_data_tv, "field 'no_data_tv'");
        view = finder.findRequiredView(source, R.id.tv_room, "field 'tv_room'");
        target.tv_room = finder.castView(view, R.id.tv_room, "field 'tv_room'");
        view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
        target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView_pk = null;
        target.nodata_RL = null;
        target.no_data_tv = null;
        target.tv_room = null;
        target.tv_region = null;
    }
}

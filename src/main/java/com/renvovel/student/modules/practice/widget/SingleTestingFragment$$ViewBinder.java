/*
 * Fills the recyclerView field of a SingleTestingFragment through ButterKnife. bind finds the
 * required view by its id and casts it into the field, and unbind sets the field back to null.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class SingleTestingFragment$$ViewBinder<T extends SingleTestingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}

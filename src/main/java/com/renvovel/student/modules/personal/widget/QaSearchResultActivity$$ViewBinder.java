/*
 * Generated ButterKnife binder that looks up the toolbar title and the list view in the activity's
 * layout and assigns them to its package-visible fields, then nulls them on unbind.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class QaSearchResultActivity$$ViewBinder<T extends QaSearchResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null if the id is not in the layout.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.recyclerView_qa, "field 'recyclerView'");
        target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_qa, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's view references after unbind.
        target.toolbar_title = null;
        target.recyclerView = null;
    }
}

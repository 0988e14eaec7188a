/*
 * Binds and releases three views of the message screen. bind finds each id in the source through
 * the finder and casts the view into the target field of the same name. unbind sets those fields
 * back to null so the target no longer holds the views.
 */
package com.renvovel.student.modules.archive.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class GrowUpMessageActivity$$ViewBinder<T extends com.renvovel.student.modules.archive.widget.GrowUpMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the text the finder uses in its error when the view is missing
        // or of the wrong type.
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.text_del, "field 'text_del'");
        target.text_del = finder.castView(view, R.id.text_del, "field 'text_del'");
    }

    @Override public void unbind(T target) {
        target.al_main = null;
        target.recyclerView = null;
        target.text_del = null;
    }
}

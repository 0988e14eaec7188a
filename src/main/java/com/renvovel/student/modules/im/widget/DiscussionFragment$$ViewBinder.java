/*
 * Butter Knife binder for DiscussionFragment: bind finds the required recyclerView_discussion view
 * in the source and casts it into the target's field, and unbind sets that field back to null.
 */
package com.renvovel.student.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class DiscussionFragment$$ViewBinder<T extends com.renvovel.student.modules.im.widget.DiscussionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the inflated layout lacks this id.
        view = finder.findRequiredView(source, R.id.recyclerView_discussion, "field 'recyclerView_discussion'");
        target.recyclerView_discussion = finder.<EasyRecyclerView>castView(view, R.id.recyclerView_discussion, "field 'recyclerView_discussion'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView_discussion = null;
    }
}

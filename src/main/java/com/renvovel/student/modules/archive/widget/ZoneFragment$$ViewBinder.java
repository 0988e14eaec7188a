/*
 * Copies the four views of the fragment's layout into the fragment's bound fields, and stops with
 * an error if any of the ids is missing. bind must run after the fragment's view is inflated,
 * because the finder searches the source view. unbind drops the references so the fragment no
 * longer holds the views.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.common.views.ChatEditText;

public class ZoneFragment$$ViewBinder<T extends ZoneFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.ib_send, "field 'ib_send'");
        target.ib_send = finder.castView(view, R.id.ib_send, "field 'ib_send'");
        view = finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
        target.ll_input = finder.castView(view, R.id.ll_input, "field 'll_input'");
    }

    /**
     * Nulls every field that bind set, so these views can't be used again until the next bind.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.et_content = null;
        target.ib_send = null;
        target.ll_input = null;
    }
}

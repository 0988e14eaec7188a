/*
 * Binds the views of a LigatureFragment for ButterKnife: bind looks up seven views by id in the
 * source and stores each, cast to its field's type, in the fragment's package-private fields, and
 * unbind sets those same fields back to null. A view missing from the source makes bind fail with
 * a message that names the field.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.LigatureRelativeLayout;

public class LigatureFragment$$ViewBinder<T extends LigatureFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found and then cast under the same id and field description, so an error names
     * the field that failed; the fields must not be private for these assignments to compile.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lll_ligature, "field 'lll_ligature'");
        target.lll_ligature = finder.castView(view, R.id.lll_ligature, "field 'lll_ligature'");
        view = finder.findRequiredView(source, R.id.text_revokeline, "field 'text_revokeline'");
        target.text_revokeline = finder.castView(view, R.id.text_revokeline, "field 'text_revokeline'");
        view = finder.findRequiredView(source, R.id.ll_revokeline, "field 'll_revokeline'");
        target.ll_revokeline = finder.castView(view, R.id.ll_revokeline, "field 'll_revokeline'");
        view = finder.findRequiredView(source, R.id.text_resetline, "field 'text_resetline'");
        target.text_resetline = finder.castView(view, R.id.text_resetline, "field 'text_resetline'");
        view = finder.findRequiredView(source, R.id.ll_resetline, "field 'll_resetline'");
        target.ll_resetline = finder.castView(view, R.id.ll_resetline, "field 'll_resetline'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view = finder.findRequiredView(source, R.id.ll_reset_revoke, "field 'll_reset_revoke'");
        target.ll_reset_revoke = finder.castView(view, R.id.ll_reset_revoke, "field 'll_reset_revoke'");
    }

    /**
     * Drops the references to the seven views bound above, so the fragment does not keep views
     * that belong to a view hierarchy it no longer shows.
     */
    @Override public void unbind(T target) {
        target.lll_ligature = null;
        target.text_revokeline = null;
        target.ll_revokeline = null;
        target.text_resetline = null;
        target.ll_resetline = null;
        target.tv_right = null;
        target.ll_reset_revoke = null;
    }
}

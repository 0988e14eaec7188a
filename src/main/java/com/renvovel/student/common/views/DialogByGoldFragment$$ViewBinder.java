/*
 * Attaches the four views that DialogByGoldFragment declares with @Bind. bind looks each view up
 * in source by its id, casts it to the field's type and stores it on the target. unbind clears the
 * same four fields, so the target no longer holds the views.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renvovel.student.R;

public class DialogByGoldFragment$$ViewBinder<T extends DialogByGoldFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails with an error that names the field when the id is
        // missing, so the layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
        target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
        target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
        view = finder.findRequiredView(source, R.id.list_jiangli, "field 'list_jiangli'");
        target.list_jiangli = finder.castView(view, R.id.list_jiangli, "field 'list_jiangli'");
    }

    @Override
    public void unbind(T target) {
        target.tv_confirm = null;
        target.tv_message = null;
        target.tv_hint = null;
        target.list_jiangli = null;
    }
}

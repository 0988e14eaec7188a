/*
 * Looks up the six views that RepositoryActivity's bound fields need in the given source by id,
 * casts each one into its field, and sets them all back to null on unbind. findRequiredView fails
 * when an id is missing from the layout, and the quoted field name is used to describe that
 * failure. So bind must run before the activity touches these fields, and no view use may follow
 * unbind.
 */
package com.renvovel.student.modules.practice.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class RepositoryActivity$$ViewBinder<T extends RepositoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines reuses the one view variable: find the view by id, then cast it to
        // the field's declared type, such as AppBarLayout for al_main.
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        view = finder.findRequiredView(source, R.id.wv_repository, "field 'wv_repository'");
        target.wv_repository = finder.castView(view, R.id.wv_repository, "field 'wv_repository'");
        view = finder.findRequiredView(source, R.id.image_forward, "field 'image_forward'");
        target.image_forward = finder.castView(view, R.id.image_forward, "field 'image_forward'");
        view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
        target.reload = finder.castView(view, R.id.reload, "field 'reload'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to its views, so the view tree is
        // not kept alive through them after unbind.
        target.al_main = null;
        target.rel_tool_bar = null;
        target.wv_repository = null;
        target.image_forward = null;
        target.reload = null;
        target.toolbar_title = null;
    }
}

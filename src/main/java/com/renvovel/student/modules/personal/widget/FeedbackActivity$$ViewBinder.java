/*
 * Connects a FeedbackActivity to its layout views: bind looks up five views by resource id and
 * stores each into the activity's matching field, and unbind clears those fields again. Because
 * the binder writes the fields directly from the same package, the @Bind fields in
 * FeedbackActivity must stay non-private.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class FeedbackActivity$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the given field, if the layout has no view with this id, so
    // every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = finder.castView(view, R.id.tv_done, "field 'tv_done'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override public void unbind(T target) {
    target.al_main = null;
    target.et_content = null;
    target.tv_count = null;
    target.tv_done = null;
    target.tv_version = null;
  }
}

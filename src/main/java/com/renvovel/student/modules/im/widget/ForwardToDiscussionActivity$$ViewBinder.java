/*
 * Attaches the activity's three layout views to its fields and detaches them again. bind looks up
 * each id in the source and casts the view to the field's type, and unbind clears the same fields.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class ForwardToDiscussionActivity$$ViewBinder<T extends ForwardToDiscussionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids stops binding with the quoted
    // field name in the error.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.recyclerView_forward, "field 'recyclerView_forward'");
    target.recyclerView_forward = finder.castView(view, R.id.recyclerView_forward, "field 'recyclerView_forward'");
    view = finder.findRequiredView(source, R.id.parent_view, "field 'parent_view'");
    target.parent_view = finder.castView(view, R.id.parent_view, "field 'parent_view'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.recyclerView_forward = null;
    target.parent_view = null;
  }
}

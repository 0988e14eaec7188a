/*
 * Binds the delete-expressions screen's app bar, expression grid and delete label to the matching
 * fields of a DeleteCollectedExpressionActivity, failing if any of them is missing. unbind clears
 * those same three fields.
 */
package com.renvovel.student.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DeleteCollectedExpressionActivity$$ViewBinder<T extends DeleteCollectedExpressionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    // The layout id and the field name differ, so searching for the field name will not find this
    // id.
    view = finder.findRequiredView(source, R.id.recyclerView_collected_expression, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.recyclerView_collected_expression, "field 'mEasyRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_delete, "field 'text_delete'");
    target.text_delete = finder.castView(view, R.id.text_delete, "field 'text_delete'");
  }

  /**
   * Called after bind; it only drops the field references, so the views can be released.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.mEasyRecyclerView = null;
    target.text_delete = null;
  }
}

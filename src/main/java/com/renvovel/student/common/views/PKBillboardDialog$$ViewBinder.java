/*
 * A Butter Knife binder that finds the dialog's list, close and send views in the inflated source,
 * casts each into its field on the target, and clears those fields again on unbind.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class PKBillboardDialog$$ViewBinder<T extends PKBillboardDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the quoted field description if an id has no view in the source.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_pk, "field 'recyclerView_pk'");
    target.recyclerView_pk = finder.castView(view, R.id.recyclerView_pk, "field 'recyclerView_pk'");
    view = finder.findRequiredView(source, R.id.dissmiss_IV, "field 'dissmiss_IV'");
    target.dissmiss_IV = finder.castView(view, R.id.dissmiss_IV, "field 'dissmiss_IV'");
    view = finder.findRequiredView(source, R.id.show_off_pk, "field 'show_off_pk'");
    target.show_off_pk = finder.castView(view, R.id.show_off_pk, "field 'show_off_pk'");
  }

  /**
   * Resets the three bound fields to null so the dialog no longer holds views after unbinding.
   */
  public void unbind(T target) {
    target.recyclerView_pk = null;
    target.dissmiss_IV = null;
    target.show_off_pk = null;
  }
}

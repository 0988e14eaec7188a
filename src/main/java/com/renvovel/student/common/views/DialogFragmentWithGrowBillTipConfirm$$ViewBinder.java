/*
 * Connects the growth tip dialog's six text views to the inflated layout and releases them again.
 * bind looks each view up by its resource id and casts it into the matching field on the target.
 * unbind clears the same six fields, so both methods must stay in step with the fields declared on
 * the dialog.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogFragmentWithGrowBillTipConfirm$$ViewBinder<T extends DialogFragmentWithGrowBillTipConfirm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from the layout, so
    // each id here must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_message1, "field 'tv_message1'");
    target.tv_message1 = finder.castView(view, R.id.tv_message1, "field 'tv_message1'");
    view = finder.findRequiredView(source, R.id.tv_message2, "field 'tv_message2'");
    target.tv_message2 = finder.castView(view, R.id.tv_message2, "field 'tv_message2'");
    view = finder.findRequiredView(source, R.id.tv_message3, "field 'tv_message3'");
    target.tv_message3 = finder.castView(view, R.id.tv_message3, "field 'tv_message3'");
    view = finder.findRequiredView(source, R.id.tv_message4, "field 'tv_message4'");
    target.tv_message4 = finder.castView(view, R.id.tv_message4, "field 'tv_message4'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the dialog drop its view references once its views are released.
    target.tv_confirm = null;
    target.tv_message1 = null;
    target.tv_message2 = null;
    target.tv_message3 = null;
    target.tv_message4 = null;
    target.tv_hint = null;
  }
}

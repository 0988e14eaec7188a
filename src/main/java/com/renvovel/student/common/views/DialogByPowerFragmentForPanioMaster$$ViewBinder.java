/*
 * Binds the four views of the power-purchase dialog layout to the fields of the target fragment,
 * and clears them again. bind looks up each required view by id in source, then casts it to the
 * field's declared type. unbind nulls the same four fields so the fragment no longer holds the
 * views.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogByPowerFragmentForPanioMaster$$ViewBinder<T extends DialogByPowerFragmentForPanioMaster> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description, and ButterKnife uses that text in the error it
    // raises when a required id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.list_buy_tili, "field 'list_buy_tili'");
    target.list_buy_tili = finder.castView(view, R.id.list_buy_tili, "field 'list_buy_tili'");
  }

  @Override
  public void unbind(T target) {
    // This clears the same fields bind set, so a fragment that has been unbound must not touch
    // these views again.
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
    target.list_buy_tili = null;
  }
}

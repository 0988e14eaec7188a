/*
 * Connects the five views of DialogByChuangguanFragment to its fields through ButterKnife: bind
 * looks each one up by resource ID in the source and casts it to the field's type, and unbind
 * clears the same fields.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogByChuangguanFragment$$ViewBinder<T extends com.renvovel.student.common.views.DialogByChuangguanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the ID is absent, so the layout
    // must contain all five IDs.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_message_2, "field 'tv_message_2'");
    target.tv_message_2 = finder.castView(view, R.id.tv_message_2, "field 'tv_message_2'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.list_jiangli, "field 'list_jiangli'");
    target.list_jiangli = finder.castView(view, R.id.list_jiangli, "field 'list_jiangli'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the fragment from keeping those views reachable after
    // unbinding.
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_message_2 = null;
    target.tv_hint = null;
    target.list_jiangli = null;
  }
}

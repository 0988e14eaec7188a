/*
 * Binds the four views of DialogFragmentWithFriendHead. bind finds each required id in source and
 * casts it into the matching target field, with no click handling. unbind clears those fields.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

// Generated code from Butter Knife. Do not modify!
public class DialogFragmentWithFriendHead$$ViewBinder<T extends DialogFragmentWithFriendHead> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and the message names the field.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.gridview_friend, "field 'gridview_friend'");
    target.gridview_friend = finder.castView(view, R.id.gridview_friend, "field 'gridview_friend'");
  }

  /**
   * Releases the view references so the target does not keep them past the life of its layout.
   */
  @Override public void unbind(T target) {
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
    target.gridview_friend = null;
  }
}

/*
 * Connects seven view fields of VerifyFriendActivity to the views in its layout through
 * ButterKnife, and clears them again. bind looks up each id in source through the Finder and casts
 * the view to the field's type. unbind sets the same seven fields back to null, so the activity
 * must not use them after unbind.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class VerifyFriendActivity$$ViewBinder<T extends com.renvovel.student.modules.im.widget.VerifyFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails when the id is missing from source, and the
   * quoted text names the field in that failure. castView then converts the view to the declared
   * type, for example EditText for et_apply_message and RelativeLayout for rl_send_apply_message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.send_apply_message, "field 'send_apply_message'");
    target.send_apply_message = finder.castView(view, R.id.send_apply_message, "field 'send_apply_message'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.text_size, "field 'text_size'");
    target.text_size = finder.castView(view, R.id.text_size, "field 'text_size'");
    view = finder.findRequiredView(source, R.id.rl_send_apply_message, "field 'rl_send_apply_message'");
    target.rl_send_apply_message = finder.castView(view, R.id.rl_send_apply_message, "field 'rl_send_apply_message'");
    view = finder.findRequiredView(source, R.id.et_apply_message, "field 'et_apply_message'");
    target.et_apply_message = finder.castView(view, R.id.et_apply_message, "field 'et_apply_message'");
  }

  /**
   * Clears the fields in the same order bind set them, so the activity holds no view references
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.send_apply_message = null;
    target.toolbar_title = null;
    target.tv_title = null;
    target.text_size = null;
    target.rl_send_apply_message = null;
    target.et_apply_message = null;
  }
}

/*
 * Connects the friend settings screen to its layout. bind looks up each of nine views in source by
 * resource id, casts it to the type of the matching field on target and stores it. It also gives
 * the search-message row and the send label click listeners that both call target.click. unbind
 * sets the same nine fields back to null, so the activity stops holding the views once it is
 * unbound.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;

import widget.togglebutton.ToggleButton;

public class FriendSettingActivity$$ViewBinder<T extends com.renvovel.student.modules.im.widget.FriendSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so each listener must be attached before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails if the layout has no view with this id, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tb_vibration, "field 'tb_vibration'");
    target.tb_vibration = (ToggleButton) finder.castView(view, R.id.tb_vibration, "field 'tb_vibration'");
    view = finder.findRequiredView(source, R.id.rl_no_disturbing, "field 'rl_no_disturbing'");
    target.rl_no_disturbing = (RelativeLayout) finder.castView(view, R.id.rl_no_disturbing, "field 'rl_no_disturbing'");
    // The description names both the field and the click method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.rl_search_message, "field 'rl_search_message' and method 'click'");
    target.rl_search_message = (RelativeLayout) finder.castView(view, R.id.rl_search_message, "field 'rl_search_message'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start the
    // next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_message, "field 'rl_clear_message'");
    target.rl_clear_message = (RelativeLayout) finder.castView(view, R.id.rl_clear_message, "field 'rl_clear_message'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'click'");
    target.tv_send = (TextView) finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sdv_add_chat, "field 'sdv_add_chat'");
    target.sdv_add_chat = (ImageView) finder.castView(view, R.id.sdv_add_chat, "field 'sdv_add_chat'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.tv_name = null;
    target.tb_vibration = null;
    target.rl_no_disturbing = null;
    target.rl_search_message = null;
    target.rl_clear_message = null;
    target.iv_head = null;
    target.tv_send = null;
    target.sdv_add_chat = null;
  }
}

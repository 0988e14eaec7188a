/*
 * Binds DelErrorActivity's view fields to views in the source by resource id, and clears them
 * again. bind looks up each id with Finder.findRequiredView and casts it to the field's type with
 * castView. unbind sets the same nine fields back to null, so the two lists must be kept in step
 * whenever a field is added or removed.
 */
package com.renvovel.student.modules.myLibrary.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvovel.student.R;

/**
 * The type parameter lets this binder fill any DelErrorActivity subclass. The fields are assigned
 * directly from this class, so they cannot be private in the activity.
 */
public class DelErrorActivity$$ViewBinder<T extends DelErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each string is the description used in the failure message when a required id is missing or
    // its view has the wrong type, and it names the field the view was meant for.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    view = finder.findRequiredView(source, R.id.rl_del_error_back, "field 'rl_del_error_back'");
    target.rl_del_error_back = finder.castView(view, R.id.rl_del_error_back, "field 'rl_del_error_back'");
    view = finder.findRequiredView(source, R.id.iv_del_error_go, "field 'iv_del_error_go'");
    target.iv_del_error_go = finder.castView(view, R.id.iv_del_error_go, "field 'iv_del_error_go'");
    view = finder.findRequiredView(source, R.id.tv_del_error_today_num, "field 'tv_del_error_today_num'");
    target.tv_del_error_today_num = finder.castView(view, R.id.tv_del_error_today_num, "field 'tv_del_error_today_num'");
    view = finder.findRequiredView(source, R.id.tv_del_error_num, "field 'tv_del_error_num'");
    target.tv_del_error_num = finder.castView(view, R.id.tv_del_error_num, "field 'tv_del_error_num'");
    view = finder.findRequiredView(source, R.id.ll_set_del, "field 'll_set_del'");
    target.ll_set_del = finder.castView(view, R.id.ll_set_del, "field 'll_set_del'");
    view = finder.findRequiredView(source, R.id.tv_del_error_reward_tip, "field 'tv_del_error_reward_tip'");
    target.tv_del_error_reward_tip = finder.castView(view, R.id.tv_del_error_reward_tip, "field 'tv_del_error_reward_tip'");
    view = finder.findRequiredView(source, R.id.tv_no_error, "field 'tv_no_error'");
    target.tv_no_error = finder.castView(view, R.id.tv_no_error, "field 'tv_no_error'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the view references, and any later read of these fields from
    // the activity sees null.
    target.refresh_layout = null;
    target.parent = null;
    target.rl_del_error_back = null;
    target.iv_del_error_go = null;
    target.tv_del_error_today_num = null;
    target.tv_del_error_num = null;
    target.ll_set_del = null;
    target.tv_del_error_reward_tip = null;
    target.tv_no_error = null;
  }
}

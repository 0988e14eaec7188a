/*
 * Binds CallKeFuActivity's phone label, its three contact buttons and its back icon to their
 * fields, looking up each id as a required view and casting it to the field's type. unbind nulls
 * all five fields so the activity releases them.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class CallKeFuActivity$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.CallKeFuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_phone is the label that shows the number, and tv_call_phone is the button that opens the
    // dialer.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone'");
    target.tv_call_phone = finder.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'");
    view = finder.findRequiredView(source, R.id.tv_call_qq, "field 'tv_call_qq'");
    target.tv_call_qq = finder.castView(view, R.id.tv_call_qq, "field 'tv_call_qq'");
    view = finder.findRequiredView(source, R.id.tv_call_wechat, "field 'tv_call_wechat'");
    target.tv_call_wechat = finder.castView(view, R.id.tv_call_wechat, "field 'tv_call_wechat'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind(T target) {
    // Keep in step with bind: each field assigned there is cleared here.
    target.tv_phone = null;
    target.tv_call_phone = null;
    target.tv_call_qq = null;
    target.tv_call_wechat = null;
    target.iv_back = null;
  }
}

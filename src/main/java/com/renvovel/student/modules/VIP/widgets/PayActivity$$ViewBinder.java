/*
 * Binds the payment screen's two checkboxes and two text fields to their layout views, and routes
 * taps on tv_pay to the activity's click method.
 */
package com.renvovel.student.modules.VIP.widgets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cb_wechat'");
    target.cb_wechat = finder.castView(view, R.id.cb_wechat, "field 'cb_wechat'");
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cb_alipay'");
    target.cb_alipay = finder.castView(view, R.id.cb_alipay, "field 'cb_alipay'");
    view = finder.findRequiredView(source, R.id.tv_package, "field 'tv_package'");
    target.tv_package = finder.castView(view, R.id.tv_package, "field 'tv_package'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'click'");
    // A debouncing listener filters out repeated taps in quick succession, so a fast double tap
    // does not place two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * tv_pay is never stored in a field, so only the four bound fields are cleared.
   */
  @Override public void unbind(T target) {
    target.cb_wechat = null;
    target.cb_alipay = null;
    target.tv_package = null;
    target.tv_price = null;
  }
}

/*
 * Copies each view of the sign-in dialog layout onto the matching field of DialogDhSignInFragment
 * and wires its sign-in button; ButterKnife.bind(this, v) in that fragment runs bind, and
 * ButterKnife.unbind(this) in its onDestroyView runs unbind. Every view is fetched with
 * findRequiredView and then cast with castView, so a missing id or a view of the wrong type stops
 * binding with an exception that quotes the given field description.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogDhSignInFragment$$ViewBinder<T extends com.renvovel.student.common.views.DialogDhSignInFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field takes the view found just before it, so
    // each lookup and its cast must stay paired in this order.
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_sign_mon_1, "field 'tvNoSignMon1'");
    target.tvNoSignMon1 = finder.castView(view, R.id.tv_no_sign_mon_1, "field 'tvNoSignMon1'");
    view = finder.findRequiredView(source, R.id.rl_bg_1st, "field 'rlBg1st'");
    target.rlBg1st = finder.castView(view, R.id.rl_bg_1st, "field 'rlBg1st'");
    view = finder.findRequiredView(source, R.id.tv_no_sign_mon_2, "field 'tvNoSignMon2'");
    target.tvNoSignMon2 = finder.castView(view, R.id.tv_no_sign_mon_2, "field 'tvNoSignMon2'");
    view = finder.findRequiredView(source, R.id.rl_bg_2nd, "field 'rlBg2nd'");
    target.rlBg2nd = finder.castView(view, R.id.rl_bg_2nd, "field 'rlBg2nd'");
    view = finder.findRequiredView(source, R.id.tv_no_sign_mon_3, "field 'tvNoSignMon3'");
    target.tvNoSignMon3 = finder.castView(view, R.id.tv_no_sign_mon_3, "field 'tvNoSignMon3'");
    view = finder.findRequiredView(source, R.id.rl_bg_3rd, "field 'rlBg3rd'");
    target.rlBg3rd = finder.castView(view, R.id.rl_bg_3rd, "field 'rlBg3rd'");
    view = finder.findRequiredView(source, R.id.tv_no_sign_mon_4, "field 'tvNoSignMon4'");
    target.tvNoSignMon4 = finder.castView(view, R.id.tv_no_sign_mon_4, "field 'tvNoSignMon4'");
    view = finder.findRequiredView(source, R.id.rl_bg_4th, "field 'rlBg4th'");
    target.rlBg4th = finder.castView(view, R.id.rl_bg_4th, "field 'rlBg4th'");
    view = finder.findRequiredView(source, R.id.ll_bg_1, "field 'llBg1'");
    target.llBg1 = finder.castView(view, R.id.ll_bg_1, "field 'llBg1'");
    view = finder.findRequiredView(source, R.id.tv_no_sign_mon_5, "field 'tvNoSignMon5'");
    target.tvNoSignMon5 = finder.castView(view, R.id.tv_no_sign_mon_5, "field 'tvNoSignMon5'");
    view = finder.findRequiredView(source, R.id.rl_bg_5th, "field 'rlBg5th'");
    target.rlBg5th = finder.castView(view, R.id.rl_bg_5th, "field 'rlBg5th'");
    view = finder.findRequiredView(source, R.id.tv_no_sign_mon_6, "field 'tvNoSignMon6'");
    target.tvNoSignMon6 = finder.castView(view, R.id.tv_no_sign_mon_6, "field 'tvNoSignMon6'");
    view = finder.findRequiredView(source, R.id.rl_bg_6th, "field 'rlBg6th'");
    target.rlBg6th = finder.castView(view, R.id.rl_bg_6th, "field 'rlBg6th'");
    view = finder.findRequiredView(source, R.id.tv_no_sign_mon_7, "field 'tvNoSignMon7'");
    target.tvNoSignMon7 = finder.castView(view, R.id.tv_no_sign_mon_7, "field 'tvNoSignMon7'");
    view = finder.findRequiredView(source, R.id.rl_bg_7th, "field 'rlBg7th'");
    target.rlBg7th = finder.castView(view, R.id.rl_bg_7th, "field 'rlBg7th'");
    view = finder.findRequiredView(source, R.id.ll_bg_2, "field 'llBg2'");
    target.llBg2 = finder.castView(view, R.id.ll_bg_2, "field 'llBg2'");
    // This id serves both a field and the click handler, so its lookup description names both; the
    // cast below quotes only the field.
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tv_sign_in' and method 'onViewClicked'");
    target.tv_sign_in = finder.castView(view, R.id.tv_sign_in, "field 'tv_sign_in'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no reference to the dialog's views once
   * its view is destroyed; the click listener stays attached to the button view itself.
   */
  @Override
  public void unbind(T target) {
    target.tvNoSignMon1 = null;
    target.rlBg1st = null;
    target.tvNoSignMon2 = null;
    target.rlBg2nd = null;
    target.tvNoSignMon3 = null;
    target.rlBg3rd = null;
    target.tvNoSignMon4 = null;
    target.rlBg4th = null;
    target.llBg1 = null;
    target.tvNoSignMon5 = null;
    target.rlBg5th = null;
    target.tvNoSignMon6 = null;
    target.rlBg6th = null;
    target.tvNoSignMon7 = null;
    target.rlBg7th = null;
    target.llBg2 = null;
    target.tv_sign_in = null;
  }
}

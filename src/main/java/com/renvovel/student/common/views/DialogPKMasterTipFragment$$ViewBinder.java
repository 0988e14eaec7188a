/*
 * Attaches the five views of the PK tip dialog: bind finds each required id in the source and
 * casts it to the field's type, failing if a view is absent or of another type. unbind nulls every
 * field again.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogPKMasterTipFragment$$ViewBinder<T extends DialogPKMasterTipFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_tili, "field 'tv_tili'");
    target.tv_tili = finder.castView(view, R.id.tv_tili, "field 'tv_tili'");
    view = finder.findRequiredView(source, R.id.tv_gongji_to_gold, "field 'tv_gongji_to_gold'");
    target.tv_gongji_to_gold = finder.castView(view, R.id.tv_gongji_to_gold, "field 'tv_gongji_to_gold'");
    view = finder.findRequiredView(source, R.id.tv_ewai, "field 'tv_ewai'");
    target.tv_ewai = finder.castView(view, R.id.tv_ewai, "field 'tv_ewai'");
    view = finder.findRequiredView(source, R.id.ll_guize, "field 'll_guize'");
    // ll_guize is the container that initView fills with one inflated row per attack rule.
    target.ll_guize = finder.castView(view, R.id.ll_guize, "field 'll_guize'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the views be released after the fragment's views are torn down.
    target.tv_confirm = null;
    target.tv_tili = null;
    target.tv_gongji_to_gold = null;
    target.tv_ewai = null;
    target.ll_guize = null;
  }
}

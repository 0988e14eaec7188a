/*
 * Attaches the four views that DialogByPowerFragment declares with @Bind, including the
 * ll_buy_tili LinearLayout. bind finds each view in source by id, casts it and assigns it to the
 * target. unbind nulls the four fields again, so the target stops holding the views.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renvovel.student.R;

public class DialogByPowerFragment$$ViewBinder<T extends DialogByPowerFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if an id is missing, so
        // fragment_dialog_by_power must contain every one of them.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
        target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
        target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
        view = finder.findRequiredView(source, R.id.ll_buy_tili, "field 'll_buy_tili'");
        target.ll_buy_tili = finder.castView(view, R.id.ll_buy_tili, "field 'll_buy_tili'");
    }

    @Override
    public void unbind(T target) {
        target.tv_confirm = null;
        target.tv_message = null;
        target.tv_hint = null;
        target.ll_buy_tili = null;
    }
}

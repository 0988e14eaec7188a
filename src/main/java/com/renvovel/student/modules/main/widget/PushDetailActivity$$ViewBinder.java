/*
 * Looks up the four views that PushDetailActivity uses by resource id, casts each to its field's
 * type and stores it on the target. unbind clears those same four fields.
 */
package com.renvovel.student.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PushDetailActivity$$ViewBinder<T extends PushDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the inflated
        // layout, so bind only works once the content view is set.
        view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
        // The layout id and the field name differ here, so the description names the field, which
        // is what the failure message should point to.
        view = (View) finder.findRequiredView(source, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
        target.wv_adDetail = (WebView) finder.castView(view, R.id.wv_homeAdsDetail, "field 'wv_adDetail'");
        view = (View) finder.findRequiredView(source, R.id.reload, "field 'reload'");
        target.reload = (LinearLayout) finder.castView(view, R.id.reload, "field 'reload'");
        view = (View) finder.findRequiredView(source, R.id.image_forward, "field 'image_forward'");
        target.image_forward = (ImageView) finder.castView(view, R.id.image_forward, "field 'image_forward'");

    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to views of a layout that is going
        // away.
        target.al_main = null;
        target.wv_adDetail = null;
        target.reload = null;
        target.image_forward = null;
    }
}

/*
 * Looks up the score page's app bar, toolbar row, WebView and reload panel by id, failing through
 * ButterKnife if any is missing, and nulls all four fields on unbind.
 */
package com.renvovel.student.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class TestScoreInquiryActivity$$ViewBinder<T extends TestScoreInquiryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.<AppBarLayout>castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.rel_tool_bar = finder.<RelativeLayout>castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
        view = finder.findRequiredView(source, R.id.wv_score, "field 'wv_score'");
        target.wv_score = finder.<WebView>castView(view, R.id.wv_score, "field 'wv_score'");
        view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
        target.reload = finder.<LinearLayout>castView(view, R.id.reload, "field 'reload'");
    }

    /**
     * Clearing these lets the views be released with the layout; the activity must not touch them
     * after unbind.
     */
    @Override public void unbind(T target) {
        target.al_main = null;
        target.rel_tool_bar = null;
        target.wv_score = null;
        target.reload = null;
    }
}

/*
 * Connects the views of the gold-use dialog's layout to the dialog's fields and sends taps on
 * tv_left and tv_right to its click method. bind finds each required id in source, casts the view
 * and stores it on target; unbind nulls the five fields again. The quoted strings only name the
 * field or method in the error raised when a view is missing or has the wrong type.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentUseGold$$ViewBinder<T extends DialogFragmentUseGold> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
        target.tv_left = (TextView) finder.castView(view, R.id.tv_left, "field 'tv_left'");
        // Both buttons use a debouncing listener, so one fast double tap calls click once rather
        // than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
        target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tv_message = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
        target.tv_message_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message_tip, "field 'tv_message_tip'"), R.id.tv_message_tip, "field 'tv_message_tip'");
        target.text_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    }

    @Override
    public void unbind(T target) {
        target.tv_left = null;
        target.tv_right = null;
        target.tv_message = null;
        target.tv_message_tip = null;
        target.text_title = null;
    }
}

/*
 * Connects the views of the pause-confirm dialog's layout to the dialog's fields and sends taps on
 * tv_left and ll_right to its click method. bind finds each id in source, casts the view to the
 * field's type and stores it on target. unbind nulls the same eight fields so the fragment stops
 * holding the views. The quoted strings only name the field or method in the error raised when a
 * required view is missing or has the wrong type.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentPainoMasterWithPauseConfirm2$$ViewBinder<T extends DialogFragmentPainoMasterWithPauseConfirm2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This variable is reused for the two clickable views, since each found view is needed
        // both for the field and for its listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'click'");
        target.tv_left = (TextView) finder.castView(view, R.id.tv_left, "field 'tv_left'");
        // The debouncing listener drops a repeat tap that comes before the previous one has been
        // handled, so a quick double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // tv_right gets no listener; taps on the right side are caught by ll_right instead.
        target.tv_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
        view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'click'");
        target.ll_right = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'll_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tv_message = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
        target.ll_animation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_animation, "field 'll_animation'"), R.id.ll_animation, "field 'll_animation'");
        target.text_power_animation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_power_animation, "field 'text_power_animation'"), R.id.text_power_animation, "field 'text_power_animation'");
        target.tv_power = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_power, "field 'tv_power'"), R.id.tv_power, "field 'tv_power'");
        target.text_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    }

    @Override
    public void unbind(T target) {
        target.tv_left = null;
        target.tv_right = null;
        target.ll_right = null;
        target.tv_message = null;
        target.ll_animation = null;
        target.text_power_animation = null;
        target.tv_power = null;
        target.text_title = null;
    }
}

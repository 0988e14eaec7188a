/*
 * Connects the guess-word tree screen's fields to its inflated views. bind looks up each of six
 * view ids in the source and casts the result into the matching field of the target, and unbind
 * clears those same fields. findRequiredView reports the quoted field description when an id is
 * missing, so every bound view must exist in the layout.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class GuessWordTreeActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.GuessWordTreeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup pairs a layout id with the field it fills; mFrameLayout and tips take ids
        // that differ from their field names.
        target.listview_guess_tree = finder.castView((View) finder.findRequiredView(source, R.id.listview_guess_tree, "field 'listview_guess_tree'"), R.id.listview_guess_tree, "field 'listview_guess_tree'");
        target.lv_background = finder.castView((View) finder.findRequiredView(source, R.id.lv_background, "field 'lv_background'"), R.id.lv_background, "field 'lv_background'");
        target.mFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.fragment_guess_word, "field 'mFrameLayout'"), R.id.fragment_guess_word, "field 'mFrameLayout'");
        target.image_back = finder.castView((View) finder.findRequiredView(source, R.id.image_back, "field 'image_back'"), R.id.image_back, "field 'image_back'");
        target.tv_defeat = finder.castView((View) finder.findRequiredView(source, R.id.tv_defeat, "field 'tv_defeat'"), R.id.tv_defeat, "field 'tv_defeat'");
        target.tips = finder.castView((View) finder.findRequiredView(source, R.id.image_tips, "field 'tips'"), R.id.image_tips, "field 'tips'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same six fields that bind set.
        target.listview_guess_tree = null;
        target.lv_background = null;
        target.mFrameLayout = null;
        target.image_back = null;
        target.tv_defeat = null;
        target.tips = null;
    }
}

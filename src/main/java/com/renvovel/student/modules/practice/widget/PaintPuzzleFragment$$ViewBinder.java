/*
 * Copies views from the inflated fragment layout into the PaintPuzzleFragment fields marked @Bind,
 * and clears them again. ButterKnife calls bind when the view is created and unbind when it is
 * torn down, so the fragment's view fields are usable only between those two calls.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.ArtPuzzleLayout;

public class PaintPuzzleFragment$$ViewBinder<T extends PaintPuzzleFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from source, so all seven ids must exist
        // in the layout. castView then checks the view against the field's type and names the
        // quoted field on failure.
        target.tv_answer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'"), R.id.tv_answer, "field 'tv_answer'");
        target.ll_answer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'"), R.id.ll_answer, "field 'll_answer'");
        target.iv_answer = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_answer, "field 'iv_answer'"), R.id.iv_answer, "field 'iv_answer'");
        target.tv_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
        target.puzzleLayout = (ArtPuzzleLayout) finder.castView((View) finder.findRequiredView(source, R.id.puzzleLayout, "field 'puzzleLayout'"), R.id.puzzleLayout, "field 'puzzleLayout'");
        target.iv_puzzle_right_anwer = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_puzzle_right_anwer, "field 'iv_puzzle_right_anwer'"), R.id.iv_puzzle_right_anwer, "field 'iv_puzzle_right_anwer'");
        target.image_load = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_load, "field 'image_load'"), R.id.image_load, "field 'image_load'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the fragment's references to the old view tree once the view is
        // gone.
        target.tv_answer = null;
        target.ll_answer = null;
        target.iv_answer = null;
        target.tv_right = null;
        target.puzzleLayout = null;
        target.iv_puzzle_right_anwer = null;
        target.image_load = null;
    }
}

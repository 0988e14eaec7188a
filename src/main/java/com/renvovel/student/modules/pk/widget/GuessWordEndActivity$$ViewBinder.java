/*
 * Binds the six views of GuessWordEndActivity's layout to its fields by id, and clears them again
 * on unbind.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class GuessWordEndActivity$$ViewBinder<T extends GuessWordEndActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup uses findRequiredView, so a layout without one of these ids fails here with
        // the quoted field name instead of leaving a null field; castView then checks the view
        // against the field's type.
        target.rl_guess_word = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_guess_word, "field 'rl_guess_word'"), R.id.rl_guess_word, "field 'rl_guess_word'");
        target.image_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_back, "field 'image_back'"), R.id.image_back, "field 'image_back'");
        target.text_analysis = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_analysis, "field 'text_analysis'"), R.id.text_analysis, "field 'text_analysis'");
        target.text_guan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_guan, "field 'text_guan'"), R.id.text_guan, "field 'text_guan'");
        target.text_share = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_share, "field 'text_share'"), R.id.text_share, "field 'text_share'");
        target.text_next = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_next, "field 'text_next'"), R.id.text_next, "field 'text_next'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field set in bind drops the references to the old views; the fields
        // cleared here must stay in step with those bound above.
        target.rl_guess_word = null;
        target.image_back = null;
        target.text_analysis = null;
        target.text_guan = null;
        target.text_share = null;
        target.text_next = null;
    }
}

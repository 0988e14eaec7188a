/*
 * Binds the single view_to_game view of GuessWordGuideActivity by id, failing if the layout lacks
 * it, and clears the field on unbind.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class GuessWordGuideActivity$$ViewBinder<T extends GuessWordGuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.view_to_game = (View) finder.findRequiredView(source, R.id.view_to_game, "field 'view_to_game'");
    }

    @Override
    public void unbind(T target) {
        target.view_to_game = null;
    }
}

/*
 * Connects PuzzleGameActivity's puzzleGame field to the lin_puzzle_game_layout view when the
 * activity is bound, and clears that field again on unbind.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PuzzleGameActivity$$ViewBinder<T extends PuzzleGameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lin_puzzle_game_layout, "field 'puzzleGame'");
        target.puzzleGame = finder.castView(view, R.id.lin_puzzle_game_layout, "field 'puzzleGame'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference keeps the activity from holding the view after unbinding.
        target.puzzleGame = null;
    }
}

/*
 * Generated ButterKnife binder for PuzzleListActivity: bind looks up each required view in the
 * source, casts it and assigns it to the target's field, and unbind clears the same fields.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PuzzleListActivity$$ViewBinder<T extends PuzzleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_puzzle, "field 'rl_puzzle'");
    target.rl_puzzle = finder.castView(view, R.id.rl_puzzle, "field 'rl_puzzle'");
    view = finder.findRequiredView(source, R.id.ea_puzzle_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.ea_puzzle_list, "field 'mRecyclerView'");
  }

  /**
   * Clears both bound fields so the activity stops holding references to its views once unbound.
   */
  @Override public void unbind(T target) {
    target.rl_puzzle = null;
    target.mRecyclerView = null;
  }
}

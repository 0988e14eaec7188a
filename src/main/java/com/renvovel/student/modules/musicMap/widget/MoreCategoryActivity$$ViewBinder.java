/*
 * Looks up the three grid views of a MoreCategoryActivity by resource id and stores them in its
 * fields, and clears those fields again on unbind. findRequiredView throws when an id is missing
 * from the source, with a message naming the field, and castView checks each view's type before it
 * is assigned.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;

public class MoreCategoryActivity$$ViewBinder<T extends MoreCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.instrumental_music_gv, "field 'instrumental_music_gv'");
    target.instrumental_music_gv = (MyGridView) finder.castView(view, R.id.instrumental_music_gv, "field 'instrumental_music_gv'");
    view = finder.findRequiredView(source, R.id.vocal_music_gv, "field 'vocal_music_gv'");
    target.vocal_music_gv = (MyGridView) finder.castView(view, R.id.vocal_music_gv, "field 'vocal_music_gv'");
    view = finder.findRequiredView(source, R.id.theory_music_gv, "field 'theory_music_gv'");
    target.theory_music_gv = (MyGridView) finder.castView(view, R.id.theory_music_gv, "field 'theory_music_gv'");
  }

  /**
   * Sets every field assigned in bind back to null, so the target no longer holds the views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.instrumental_music_gv = null;
    target.vocal_music_gv = null;
    target.theory_music_gv = null;
  }
}

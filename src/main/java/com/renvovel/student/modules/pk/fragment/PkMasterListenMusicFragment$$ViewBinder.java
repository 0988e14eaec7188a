/*
 * Binds the fragment's two views by id: bind finds each required view in source, casts it and
 * stores it on the target's field, and unbind sets both fields to null so the target holds no
 * views afterwards.
 */
package com.renvovel.student.modules.pk.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PkMasterListenMusicFragment$$ViewBinder<T extends com.renvovel.student.modules.pk.fragment.PkMasterListenMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_music, "field 'll_music'");
    target.ll_music = finder.castView(view, R.id.ll_music, "field 'll_music'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ll_music = null;
  }
}

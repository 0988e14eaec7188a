/*
 * Looks up the required recyclerView by id and casts it onto the fragment's field in bind, then
 * nulls the field in unbind. A layout without that id fails at bind.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class MusicPracticeFragment$$ViewBinder<T extends MusicPracticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

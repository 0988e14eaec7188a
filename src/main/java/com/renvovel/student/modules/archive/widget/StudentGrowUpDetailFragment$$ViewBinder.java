/*
 * Binds the fragment's recyclerView field to the view with id recyclerView, cast to
 * EasyRecyclerView. findRequiredView fails if the layout lacks that view. unbind clears the field
 * so the fragment stops holding the view.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class StudentGrowUpDetailFragment$$ViewBinder<T extends com.renvovel.student.modules.archive.widget.StudentGrowUpDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

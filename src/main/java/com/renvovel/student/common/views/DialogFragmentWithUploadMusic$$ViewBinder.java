/*
 * Attaches the dialog's list view: bind looks up R.id.recyclerView in the source and casts it into
 * the fragment's recyclerView field, and unbind clears that field again.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class DialogFragmentWithUploadMusic$$ViewBinder<T extends DialogFragmentWithUploadMusic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

/*
 * Looks up the view with id recyclerView through the ButterKnife finder, failing if it is absent.
 * It casts that view into the fragment's recyclerView field, and unbind sets the field back to
 * null.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class ChuangGuanListFragment$$ViewBinder<T extends ChuangGuanListFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

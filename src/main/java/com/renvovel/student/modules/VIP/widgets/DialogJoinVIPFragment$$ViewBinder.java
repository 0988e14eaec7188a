/*
 * Binds the dialog fragment's tv_view field to its layout view when the fragment is bound, and
 * clears the field again on unbind.
 */
package com.renvovel.student.modules.VIP.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogJoinVIPFragment$$ViewBinder<T extends DialogJoinVIPFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the bound layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.tv_view, "field 'tv_view'");
    target.tv_view = finder.castView(view, R.id.tv_view, "field 'tv_view'");
  }

  @Override public void unbind(T target) {
    target.tv_view = null;
  }
}

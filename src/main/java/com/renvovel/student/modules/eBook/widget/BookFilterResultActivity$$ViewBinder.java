/*
 * Binds the app bar and the book list of the filter result screen by resource id, failing if
 * either is missing, and clears both fields on unbind.
 */
package com.renvovel.student.modules.eBook.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class BookFilterResultActivity$$ViewBinder<T extends com.renvovel.student.modules.eBook.widget.BookFilterResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.erv_filter_book, "field 'erv_filter_book'");
    target.erv_filter_book = finder.castView(view, R.id.erv_filter_book, "field 'erv_filter_book'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.erv_filter_book = null;
  }
}

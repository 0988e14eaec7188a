/*
 * Binds the eight views of the book filter fragment by looking each one up by resource id in the
 * source and casting it to the type of the matching field, and clears those same fields again on
 * unbind.
 */
package com.renvovel.student.modules.eBook.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class BookFilterFragment$$ViewBinder<T extends com.renvovel.student.modules.eBook.widget.BookFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.gv_book_cate, "field 'gv_book_cate'");
    target.gv_book_cate = finder.castView(view, R.id.gv_book_cate, "field 'gv_book_cate'");
    view = finder.findRequiredView(source, R.id.gv_book_textbook, "field 'gv_book_textbook'");
    target.gv_book_textbook = finder.castView(view, R.id.gv_book_textbook, "field 'gv_book_textbook'");
    view = finder.findRequiredView(source, R.id.gv_book_grade, "field 'gv_book_grade'");
    target.gv_book_grade = finder.castView(view, R.id.gv_book_grade, "field 'gv_book_grade'");
    view = finder.findRequiredView(source, R.id.tv_book_filter, "field 'tv_book_filter'");
    target.tv_book_filter = finder.castView(view, R.id.tv_book_filter, "field 'tv_book_filter'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset'");
    target.tv_reset = finder.castView(view, R.id.tv_reset, "field 'tv_reset'");
    view = finder.findRequiredView(source, R.id.tv_other_book_filter, "field 'tv_other_book_filter'");
    target.tv_other_book_filter = finder.castView(view, R.id.tv_other_book_filter, "field 'tv_other_book_filter'");
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no references to views after its layout
   * is gone.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.gv_book_cate = null;
    target.gv_book_textbook = null;
    target.gv_book_grade = null;
    target.tv_book_filter = null;
    target.ll_back = null;
    target.tv_reset = null;
    target.tv_other_book_filter = null;
  }
}

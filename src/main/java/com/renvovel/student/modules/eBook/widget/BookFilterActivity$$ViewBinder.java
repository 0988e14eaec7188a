/*
 * ButterKnife binder for BookFilterActivity. bind looks up five views by id in the source and
 * writes them into the activity's fields. unbind nulls the same fields, so the views are not held
 * after teardown.
 */
package com.renvovel.student.modules.eBook.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;

public class BookFilterActivity$$ViewBinder<T extends BookFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field takes two steps. findRequiredView fails if the id is absent, and castView fails
    // if the view does not match the field's type.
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
  }

  @Override
  public void unbind(T target) {
    // Any field added to bind needs a matching null here.
    target.al_main = null;
    target.gv_book_cate = null;
    target.gv_book_textbook = null;
    target.gv_book_grade = null;
    target.tv_book_filter = null;
  }
}

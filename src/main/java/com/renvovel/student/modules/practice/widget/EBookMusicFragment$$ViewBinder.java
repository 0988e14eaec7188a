/*
 * Wires the e-book music screen's six views onto the fragment's fields. bind looks each view up in
 * source by resource id and casts it to the field's declared type. unbind sets the same six fields
 * back to null, so the fields are usable only between the two calls.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.HorizontalListView;

public class EBookMusicFragment$$ViewBinder<T extends EBookMusicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the inflated layout lacks any of these ids, ButterKnife throws at
   * bind time with the quoted field name in its message. A view of the wrong class fails in
   * castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_e_book_unit, "field 'tv_e_book_unit'");
    target.tv_e_book_unit = finder.castView(view, R.id.tv_e_book_unit, "field 'tv_e_book_unit'");
    view = finder.findRequiredView(source, R.id.tv_e_book_analysis_title, "field 'tv_e_book_analysis_title'");
    target.tv_e_book_analysis_title = finder.castView(view, R.id.tv_e_book_analysis_title, "field 'tv_e_book_analysis_title'");
    view = finder.findRequiredView(source, R.id.tv_e_book_analysis, "field 'tv_e_book_analysis'");
    target.tv_e_book_analysis = finder.castView(view, R.id.tv_e_book_analysis, "field 'tv_e_book_analysis'");
    view = finder.findRequiredView(source, R.id.tv_e_book_xiangguan, "field 'tv_e_book_xiangguan'");
    target.tv_e_book_xiangguan = finder.castView(view, R.id.tv_e_book_xiangguan, "field 'tv_e_book_xiangguan'");
    view = finder.findRequiredView(source, R.id.ll_hlv_music, "field 'll_hlv_music'");
    target.ll_hlv_music = finder.castView(view, R.id.ll_hlv_music, "field 'll_hlv_music'");
    view = finder.findRequiredView(source, R.id.hlv_music, "field 'hlv_music'");
    target.hlv_music = finder.castView(view, R.id.hlv_music, "field 'hlv_music'");
  }

  @Override public void unbind(T target) {
    target.tv_e_book_unit = null;
    target.tv_e_book_analysis_title = null;
    target.tv_e_book_analysis = null;
    target.tv_e_book_xiangguan = null;
    target.ll_hlv_music = null;
    target.hlv_music = null;
  }
}

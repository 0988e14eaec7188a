/*
 * Looks up each widget of the exam filter layout by resource id, casts it to its declared type and
 * stores it in the matching field of the target, then clears those same fields on unbind. The
 * fragment's ButterKnife.bind call drives bind on an inflated view, and its ButterKnife.unbind
 * call drives unbind, so no bound field should be read before bind or after unbind.
 */
package com.renvovel.student.modules.im.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.MyToolBar;

/**
 * The type bound lets one binder serve the fragment and any subclass of it. Every field written
 * here must stay non-private in the fragment for these direct assignments to compile.
 */
public class FliterExamFragment$$ViewBinder<T extends com.renvovel.student.modules.im.fragment.FliterExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each id is found first and then cast, and the quoted
    // field name goes into the error ButterKnife raises when a view is missing or of the wrong
    // type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (MyToolBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.rel_tool_bar, "field 'relToolBar'");
    target.relToolBar = (RelativeLayout) finder.castView(view, R.id.rel_tool_bar, "field 'relToolBar'");
    view = (View) finder.findRequiredView(source, R.id.al_main, "field 'alMain'");
    target.alMain = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'alMain'");
    view = (View) finder.findRequiredView(source, R.id.gv_exam_seme, "field 'gvExamSeme'");
    target.gvExamSeme = (MyGridView) finder.castView(view, R.id.gv_exam_seme, "field 'gvExamSeme'");
    view = (View) finder.findRequiredView(source, R.id.gv_exam_grade, "field 'gvExamGrade'");
    target.gvExamGrade = (MyGridView) finder.castView(view, R.id.gv_exam_grade, "field 'gvExamGrade'");
    view = (View) finder.findRequiredView(source, R.id.gv_exam_diff, "field 'gvExamDiff'");
    target.gvExamDiff = (MyGridView) finder.castView(view, R.id.gv_exam_diff, "field 'gvExamDiff'");
    view = (View) finder.findRequiredView(source, R.id.gv_exam_type, "field 'gvExamType'");
    target.gvExamType = (MyGridView) finder.castView(view, R.id.gv_exam_type, "field 'gvExamType'");
    view = (View) finder.findRequiredView(source, R.id.ll_music, "field 'llMusic'");
    target.llMusic = (LinearLayout) finder.castView(view, R.id.ll_music, "field 'llMusic'");
    view = (View) finder.findRequiredView(source, R.id.gv_exam_textbook, "field 'gvExamTextbook'");
    target.gvExamTextbook = (MyGridView) finder.castView(view, R.id.gv_exam_textbook, "field 'gvExamTextbook'");
    view = (View) finder.findRequiredView(source, R.id.ll_art, "field 'llArt'");
    target.llArt = (LinearLayout) finder.castView(view, R.id.ll_art, "field 'llArt'");
    view = (View) finder.findRequiredView(source, R.id.gv_exam_textbook_art, "field 'gvExamTextbookArt'");
    target.gvExamTextbookArt = (MyGridView) finder.castView(view, R.id.gv_exam_textbook_art, "field 'gvExamTextbookArt'");
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // Every lookup is required, so bind stops at the first of these fourteen ids that the layout
    // lacks, and the fields after it stay unset.
    view = (View) finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = (RelativeLayout) finder.castView(view, R.id.parent, "field 'parent'");
  }

  /**
   * Nulls the same fields that bind assigned, so the fragment stops holding views that are already
   * destroyed.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.relToolBar = null;
    target.alMain = null;
    target.gvExamSeme = null;
    target.gvExamGrade = null;
    target.gvExamDiff = null;
    target.gvExamType = null;
    target.llMusic = null;
    target.gvExamTextbook = null;
    target.llArt = null;
    target.gvExamTextbookArt = null;
    target.tvConfirm = null;
    target.parent = null;
  }
}

/*
 * Copies views from the inflated fragment layout into the fragment's annotated fields and clears
 * them again. bind looks up each view by id, requires it to exist and casts it to the field's
 * type. unbind sets every field back to null so the fragment lets go of the old view tree.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyListView;

public class PaintMatchColorFragment$$ViewBinder<T extends PaintMatchColorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent, and castView throws when the view has the wrong
   * type; both name the quoted field in the error.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // option_line is declared as a plain View, so it needs no castView step.
    target.option_line = (View) finder.findRequiredView(source, R.id.option_line, "field 'option_line'");
    target.ll_reset = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_reset, "field 'll_reset'"), R.id.ll_reset, "field 'll_reset'");
    target.tv_reset = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset'"), R.id.tv_reset, "field 'tv_reset'");
    target.tv_match_color_score = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_match_color_score, "field 'tv_match_color_score'"), R.id.tv_match_color_score, "field 'tv_match_color_score'");
    target.fl_fill = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_fill, "field 'fl_fill'"), R.id.fl_fill, "field 'fl_fill'");
    target.image_p = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_p, "field 'image_p'"), R.id.image_p, "field 'image_p'");
    target.image_fill = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_fill, "field 'image_fill'"), R.id.image_fill, "field 'image_fill'");
    target.list_fill = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.list_fill, "field 'list_fill'"), R.id.list_fill, "field 'list_fill'");
    target.list_match_color_analysis = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.list_match_color_analysis, "field 'list_match_color_analysis'"), R.id.list_match_color_analysis, "field 'list_match_color_analysis'");
    target.ll_analysis_match_color = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_analysis_match_color, "field 'll_analysis_match_color'"), R.id.ll_analysis_match_color, "field 'll_analysis_match_color'");
  }

  /**
   * Until the next bind, every bound field reads as null, so fragment code that runs between
   * unbind and bind must not touch them.
   */
  @Override
  public void unbind(T target) {
    target.option_line = null;
    target.ll_reset = null;
    target.tv_reset = null;
    target.tv_match_color_score = null;
    target.fl_fill = null;
    target.image_p = null;
    target.image_fill = null;
    target.list_fill = null;
    target.list_match_color_analysis = null;
    target.ll_analysis_match_color = null;
  }
}

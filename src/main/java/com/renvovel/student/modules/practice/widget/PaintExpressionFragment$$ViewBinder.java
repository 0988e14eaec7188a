/*
 * Wires the nine view fields of PaintExpressionFragment to views in a source layout through the
 * ButterKnife Finder, and clears them again on unbind. Each field is looked up by its R.id and
 * then cast to the field's declared type. The quoted string names the field, so a failed lookup or
 * cast reports which binding broke.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PaintExpressionFragment$$ViewBinder<T extends PaintExpressionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids fails here instead of
   * leaving a null field. Fields are assigned in this order, so a failure part way through leaves
   * the earlier ones already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_sing_answer = finder.castView((View) finder.findRequiredView(source, R.id.ll_sing_answer, "field 'll_sing_answer'"), R.id.ll_sing_answer, "field 'll_sing_answer'");
    target.fl_paint_expression = finder.castView((View) finder.findRequiredView(source, R.id.fl_paint_expression, "field 'fl_paint_expression'"), R.id.fl_paint_expression, "field 'fl_paint_expression'");
    target.ll_up_load = finder.castView((View) finder.findRequiredView(source, R.id.ll_up_load, "field 'll_up_load'"), R.id.ll_up_load, "field 'll_up_load'");
    target.image_paint_expression = finder.castView((View) finder.findRequiredView(source, R.id.image_paint_expression, "field 'image_paint_expression'"), R.id.image_paint_expression, "field 'image_paint_expression'");
    target.image_up_load = finder.castView((View) finder.findRequiredView(source, R.id.image_up_load, "field 'image_up_load'"), R.id.image_up_load, "field 'image_up_load'");
    target.image_teacher_paint_expression = finder.castView((View) finder.findRequiredView(source, R.id.image_teacher_paint_expression, "field 'image_teacher_paint_expression'"), R.id.image_teacher_paint_expression, "field 'image_teacher_paint_expression'");
    target.tv_pingyu = finder.castView((View) finder.findRequiredView(source, R.id.tv_pingyu, "field 'tv_pingyu'"), R.id.tv_pingyu, "field 'tv_pingyu'");
    target.tv_evaluate = finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'"), R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_re_upload = finder.castView((View) finder.findRequiredView(source, R.id.tv_re_upload, "field 'tv_re_upload'"), R.id.tv_re_upload, "field 'tv_re_upload'");
  }

  /**
   * Sets all nine fields back to null so the fragment holds no references to the old view tree; it
   * must list the same fields as bind.
   */
  @Override public void unbind(T target) {
    target.ll_sing_answer = null;
    target.fl_paint_expression = null;
    target.ll_up_load = null;
    target.image_paint_expression = null;
    target.image_up_load = null;
    target.image_teacher_paint_expression = null;
    target.tv_pingyu = null;
    target.tv_evaluate = null;
    target.tv_re_upload = null;
  }
}

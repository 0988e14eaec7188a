/*
 * Copies the views of the detail layout into the matching fields of an ActionDetailActivity, and
 * later clears them. bind looks up each id in the source through the finder, casts the view to the
 * field's declared type and assigns it, one field after another. unbind sets the same twenty-three
 * fields back to null. The fields hold views only between a bind call, which needs the layout
 * already set on the source, and the matching unbind.
 */
package com.renvovel.student.modules.archive.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;

/**
 * The bound T lets any subclass of ActionDetailActivity use this binder. It can assign the fields
 * directly because they are package-private and this class sits in the same package.
 */
public class ActionDetailActivity$$ViewBinder<T extends ActionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids makes bind fail with an
   * exception naming the field, rather than leaving a null field. The quoted string is the label
   * used in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // into castView.
    View view;
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tv_join'");
    target.tv_join = finder.castView(view, R.id.tv_join, "field 'tv_join'");
    view = finder.findRequiredView(source, R.id.tv_join_detail, "field 'tv_join_detail'");
    target.tv_join_detail = finder.castView(view, R.id.tv_join_detail, "field 'tv_join_detail'");
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tv_action_title'");
    target.tv_action_title = finder.castView(view, R.id.tv_action_title, "field 'tv_action_title'");
    view = finder.findRequiredView(source, R.id.tv_action_time, "field 'tv_action_time'");
    target.tv_action_time = finder.castView(view, R.id.tv_action_time, "field 'tv_action_time'");
    view = finder.findRequiredView(source, R.id.iv_action_img, "field 'iv_action_img'");
    target.iv_action_img = finder.castView(view, R.id.iv_action_img, "field 'iv_action_img'");
    view = finder.findRequiredView(source, R.id.image_place, "field 'image_place'");
    target.image_place = finder.castView(view, R.id.image_place, "field 'image_place'");
    view = finder.findRequiredView(source, R.id.tv_action_content, "field 'tv_action_content'");
    target.tv_action_content = finder.castView(view, R.id.tv_action_content, "field 'tv_action_content'");
    view = finder.findRequiredView(source, R.id.tv_action_unit, "field 'tv_action_unit'");
    target.tv_action_unit = finder.castView(view, R.id.tv_action_unit, "field 'tv_action_unit'");
    view = finder.findRequiredView(source, R.id.tv_action_address, "field 'tv_action_address'");
    target.tv_action_address = finder.castView(view, R.id.tv_action_address, "field 'tv_action_address'");
    view = finder.findRequiredView(source, R.id.tv_action_date, "field 'tv_action_date'");
    target.tv_action_date = finder.castView(view, R.id.tv_action_date, "field 'tv_action_date'");
    view = finder.findRequiredView(source, R.id.tv_jion_type, "field 'tv_jion_type'");
    target.tv_jion_type = finder.castView(view, R.id.tv_jion_type, "field 'tv_jion_type'");
    // castView checks the view against the field type, so gv_classes and gv_grade must be
    // MyGridView instances in the layout, not plain grid views.
    view = finder.findRequiredView(source, R.id.gv_classes, "field 'gv_classes'");
    target.gv_classes = finder.castView(view, R.id.gv_classes, "field 'gv_classes'");
    view = finder.findRequiredView(source, R.id.gv_grade, "field 'gv_grade'");
    target.gv_grade = finder.castView(view, R.id.gv_grade, "field 'gv_grade'");
    view = finder.findRequiredView(source, R.id.tv_action_limit, "field 'tv_action_limit'");
    target.tv_action_limit = finder.castView(view, R.id.tv_action_limit, "field 'tv_action_limit'");
    view = finder.findRequiredView(source, R.id.text_stype, "field 'text_stype'");
    target.text_stype = finder.castView(view, R.id.text_stype, "field 'text_stype'");
    view = finder.findRequiredView(source, R.id.ll_classes, "field 'll_classes'");
    target.ll_classes = finder.castView(view, R.id.ll_classes, "field 'll_classes'");
    view = finder.findRequiredView(source, R.id.ll_grade, "field 'll_grade'");
    target.ll_grade = finder.castView(view, R.id.ll_grade, "field 'll_grade'");
    view = finder.findRequiredView(source, R.id.ll_action_unit, "field 'll_action_unit'");
    target.ll_action_unit = finder.castView(view, R.id.ll_action_unit, "field 'll_action_unit'");
    view = finder.findRequiredView(source, R.id.ll_action_address, "field 'll_action_address'");
    target.ll_action_address = finder.castView(view, R.id.ll_action_address, "field 'll_action_address'");
    view = finder.findRequiredView(source, R.id.fl_img, "field 'fl_img'");
    target.fl_img = finder.castView(view, R.id.fl_img, "field 'fl_img'");
    // The order of lookups has no effect on the result. Each pair is independent, so a new bound
    // field only needs its own find-and-cast pair here and a matching null line in unbind.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
  }

  /**
   * Drops every view reference so the target no longer holds the old view tree. After this call,
   * any code on the target that touches these fields gets a NullPointerException until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.rel_tool_bar = null;
    target.al_main = null;
    target.tv_join = null;
    target.tv_join_detail = null;
    target.tv_action_title = null;
    target.tv_action_time = null;
    target.iv_action_img = null;
    target.image_place = null;
    target.tv_action_content = null;
    target.tv_action_unit = null;
    target.tv_action_address = null;
    target.tv_action_date = null;
    target.tv_jion_type = null;
    target.gv_classes = null;
    target.gv_grade = null;
    target.tv_action_limit = null;
    target.text_stype = null;
    target.ll_classes = null;
    target.ll_grade = null;
    target.ll_action_unit = null;
    target.ll_action_address = null;
    target.fl_img = null;
    target.toolbar_title = null;
  }
}

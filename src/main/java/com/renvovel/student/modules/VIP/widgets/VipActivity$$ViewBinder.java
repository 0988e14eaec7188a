/*
 * Wires the views of VipActivity's layout into its fields and releases them again. bind looks up
 * each of the ten ids in the given source and stores the cast view in the matching package-private
 * field of the target, and unbind clears those same fields. Both methods must stay in step with
 * the @Bind fields of VipActivity, so adding or removing a field there means adding or removing
 * its lines here.
 */
package com.renvovel.student.modules.VIP.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails, with the quoted field description in its message, when an id is absent
   * from source, so a layout missing any of these ids stops binding instead of leaving a null
   * field. castView converts each view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_is_vip, "field 'tv_is_vip'");
    target.tv_is_vip = finder.castView(view, R.id.tv_is_vip, "field 'tv_is_vip'");
    view = finder.findRequiredView(source, R.id.tv_paper_num, "field 'tv_paper_num'");
    target.tv_paper_num = finder.castView(view, R.id.tv_paper_num, "field 'tv_paper_num'");
    view = finder.findRequiredView(source, R.id.tv_question_num, "field 'tv_question_num'");
    target.tv_question_num = finder.castView(view, R.id.tv_question_num, "field 'tv_question_num'");
    view = finder.findRequiredView(source, R.id.iv_not_vip, "field 'iv_not_vip'");
    target.iv_not_vip = finder.castView(view, R.id.iv_not_vip, "field 'iv_not_vip'");
    view = finder.findRequiredView(source, R.id.ll_not_vip, "field 'll_not_vip'");
    target.ll_not_vip = finder.castView(view, R.id.ll_not_vip, "field 'll_not_vip'");
    view = finder.findRequiredView(source, R.id.rl_is_vip, "field 'rl_is_vip'");
    target.rl_is_vip = finder.castView(view, R.id.rl_is_vip, "field 'rl_is_vip'");
    view = finder.findRequiredView(source, R.id.photo_is_vip, "field 'photo_is_vip'");
    target.photo_is_vip = finder.castView(view, R.id.photo_is_vip, "field 'photo_is_vip'");
    view = finder.findRequiredView(source, R.id.photo_not_vip, "field 'photo_not_vip'");
    target.photo_not_vip = finder.castView(view, R.id.photo_not_vip, "field 'photo_not_vip'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'");
    target.tv_period = finder.castView(view, R.id.tv_period, "field 'tv_period'");
  }

  /**
   * Nulls every bound field so the target keeps no view references after unbinding; calling a
   * method on any of them afterwards throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_is_vip = null;
    target.tv_paper_num = null;
    target.tv_question_num = null;
    target.iv_not_vip = null;
    target.ll_not_vip = null;
    target.rl_is_vip = null;
    target.photo_is_vip = null;
    target.photo_not_vip = null;
    target.tv_period = null;
  }
}

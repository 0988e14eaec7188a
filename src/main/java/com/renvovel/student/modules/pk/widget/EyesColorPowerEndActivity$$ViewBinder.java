/*
 * Binds the twelve view fields of the eye-game end screen to views in its layout by id, and clears
 * them again. bind looks up each id with findRequiredView, which throws with a message naming the
 * field if the layout lacks that view. castView then converts the view to the field's declared
 * type. unbind sets the same twelve fields back to null, so the activity holds no view references
 * after teardown. bind must run after the content view is set, or every lookup fails.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class EyesColorPowerEndActivity$$ViewBinder<T extends EyesColorPowerEndActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls first finds the view and then casts it, so a missing id and a wrong view
   * type are reported separately. Any failure names the field, for example 'iv_click'. The order
   * of pairs has no effect, because each field is set independently.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_eye_color_power_end, "field 'lin_eye_color_power_end'");
    target.lin_eye_color_power_end = finder.castView(view, R.id.lin_eye_color_power_end, "field 'lin_eye_color_power_end'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_end_topscore, "field 'tv_eye_color_power_end_topscore'");
    target.tv_eye_color_power_end_topscore = finder.castView(view, R.id.tv_eye_color_power_end_topscore, "field 'tv_eye_color_power_end_topscore'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_end_curscore, "field 'tv_eye_color_power_end_curscore'");
    target.tv_eye_color_power_end_curscore = finder.castView(view, R.id.tv_eye_color_power_end_curscore, "field 'tv_eye_color_power_end_curscore'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_end_rank, "field 'tv_eye_color_power_end_rank'");
    target.tv_eye_color_power_end_rank = finder.castView(view, R.id.tv_eye_color_power_end_rank, "field 'tv_eye_color_power_end_rank'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_share, "field 'tv_eye_color_power_share'");
    target.tv_eye_color_power_share = finder.castView(view, R.id.tv_eye_color_power_share, "field 'tv_eye_color_power_share'");
    view = finder.findRequiredView(source, R.id.lin_eye_color_power_again, "field 'lin_eye_color_power_again'");
    target.lin_eye_color_power_again = finder.castView(view, R.id.lin_eye_color_power_again, "field 'lin_eye_color_power_again'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_need, "field 'tv_eye_color_power_need'");
    target.tv_eye_color_power_need = finder.castView(view, R.id.tv_eye_color_power_need, "field 'tv_eye_color_power_need'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_need_anim, "field 'tv_eye_color_power_need_anim'");
    target.tv_eye_color_power_need_anim = finder.castView(view, R.id.tv_eye_color_power_need_anim, "field 'tv_eye_color_power_need_anim'");
    view = finder.findRequiredView(source, R.id.lin_eye_color_power_again_anim, "field 'lin_eye_color_power_again_anim'");
    target.lin_eye_color_power_again_anim = finder.castView(view, R.id.lin_eye_color_power_again_anim, "field 'lin_eye_color_power_again_anim'");
    view = finder.findRequiredView(source, R.id.tv_eye_color_power_bill, "field 'tv_eye_color_power_bill'");
    target.tv_eye_color_power_bill = finder.castView(view, R.id.tv_eye_color_power_bill, "field 'tv_eye_color_power_bill'");
    view = finder.findRequiredView(source, R.id.tv_eyes_color_power_new_record, "field 'tv_eyes_color_power_new_record'");
    target.tv_eyes_color_power_new_record = finder.castView(view, R.id.tv_eyes_color_power_new_record, "field 'tv_eyes_color_power_new_record'");
  }

  /**
   * This clears exactly the fields that bind assigned. A field added to bind must also be nulled
   * here, or that view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.lin_eye_color_power_end = null;
    target.iv_click = null;
    target.tv_eye_color_power_end_topscore = null;
    target.tv_eye_color_power_end_curscore = null;
    target.tv_eye_color_power_end_rank = null;
    target.tv_eye_color_power_share = null;
    target.lin_eye_color_power_again = null;
    target.tv_eye_color_power_need = null;
    target.tv_eye_color_power_need_anim = null;
    target.lin_eye_color_power_again_anim = null;
    target.tv_eye_color_power_bill = null;
    target.tv_eyes_color_power_new_record = null;
  }
}

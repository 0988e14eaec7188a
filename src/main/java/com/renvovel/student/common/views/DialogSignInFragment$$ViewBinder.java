/*
 * Connects DialogSignInFragment's 44 package-visible view fields to views in its layout and later
 * clears them again. bind looks up each field's view in source by its R.id and assigns it to the
 * field on target, so those fields are usable only after bind returns. unbind sets the same 44
 * fields back to null. The lookup order is the field order: the header views first, then one
 * five-view group for each of the seven days, then the chest row, the sign button and the success
 * overlay. Each lookup carries a description string that ButterKnife puts into its error message
 * if the id is missing or the view has the wrong type.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

/**
 * T may be DialogSignInFragment or any subclass of it. The binder assigns target's fields
 * directly, so those fields must not be private; they are visible here because this class shares
 * the fragment's package.
 */
public class DialogSignInFragment$$ViewBinder<T extends com.renvovel.student.common.views.DialogSignInFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView finds the view in source or fails, and castView
   * turns it into the field's declared type. source is whatever holds the inflated views, and R.id
   * values must belong to the layout that source shows.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // into castView on the next line.
    View view;
    // findRequiredView fails with an exception as soon as an id is missing from source. Fields
    // assigned before that point stay set, and all later fields stay unassigned.
    view = finder.findRequiredView(source, R.id.image_chicken, "field 'image_chicken'");
    // castView checks the found view against the field's type. If the layout puts a different
    // widget class under this id, it fails and names the field from the description string.
    target.image_chicken = finder.castView(view, R.id.image_chicken, "field 'image_chicken'");
    view = finder.findRequiredView(source, R.id.img_sign_in_close, "field 'img_sign_in_close'");
    target.img_sign_in_close = finder.castView(view, R.id.img_sign_in_close, "field 'img_sign_in_close'");
    view = finder.findRequiredView(source, R.id.rl_sign_in_frame, "field 'rl_sign_in_frame'");
    target.rl_sign_in_frame = finder.castView(view, R.id.rl_sign_in_frame, "field 'rl_sign_in_frame'");
    // Day one's group begins here: frame, effect, coin image, signed mark and reward text. Days
    // two to seven repeat the same five lookups with the suffix _2 to _7, so each new day needs
    // all five ids in the layout.
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_1, "field 'rl_day_sign_in_frame_1'");
    target.rl_day_sign_in_frame_1 = finder.castView(view, R.id.rl_day_sign_in_frame_1, "field 'rl_day_sign_in_frame_1'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_1, "field 'img_sign_in_effect_1'");
    target.img_sign_in_effect_1 = finder.castView(view, R.id.img_sign_in_effect_1, "field 'img_sign_in_effect_1'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_1, "field 'img_sign_in_gold_1'");
    target.img_sign_in_gold_1 = finder.castView(view, R.id.img_sign_in_gold_1, "field 'img_sign_in_gold_1'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_1, "field 'img_sign_day_signed_1'");
    target.img_sign_day_signed_1 = finder.castView(view, R.id.img_sign_day_signed_1, "field 'img_sign_day_signed_1'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_1, "field 'tv_sign_in_reward_1'");
    target.tv_sign_in_reward_1 = finder.castView(view, R.id.tv_sign_in_reward_1, "field 'tv_sign_in_reward_1'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_2, "field 'rl_day_sign_in_frame_2'");
    target.rl_day_sign_in_frame_2 = finder.castView(view, R.id.rl_day_sign_in_frame_2, "field 'rl_day_sign_in_frame_2'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_2, "field 'img_sign_in_effect_2'");
    target.img_sign_in_effect_2 = finder.castView(view, R.id.img_sign_in_effect_2, "field 'img_sign_in_effect_2'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_2, "field 'img_sign_in_gold_2'");
    target.img_sign_in_gold_2 = finder.castView(view, R.id.img_sign_in_gold_2, "field 'img_sign_in_gold_2'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_2, "field 'img_sign_day_signed_2'");
    target.img_sign_day_signed_2 = finder.castView(view, R.id.img_sign_day_signed_2, "field 'img_sign_day_signed_2'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_2, "field 'tv_sign_in_reward_2'");
    target.tv_sign_in_reward_2 = finder.castView(view, R.id.tv_sign_in_reward_2, "field 'tv_sign_in_reward_2'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_3, "field 'rl_day_sign_in_frame_3'");
    target.rl_day_sign_in_frame_3 = finder.castView(view, R.id.rl_day_sign_in_frame_3, "field 'rl_day_sign_in_frame_3'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_3, "field 'img_sign_in_effect_3'");
    target.img_sign_in_effect_3 = finder.castView(view, R.id.img_sign_in_effect_3, "field 'img_sign_in_effect_3'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_3, "field 'img_sign_in_gold_3'");
    target.img_sign_in_gold_3 = finder.castView(view, R.id.img_sign_in_gold_3, "field 'img_sign_in_gold_3'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_3, "field 'img_sign_day_signed_3'");
    target.img_sign_day_signed_3 = finder.castView(view, R.id.img_sign_day_signed_3, "field 'img_sign_day_signed_3'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_3, "field 'tv_sign_in_reward_3'");
    target.tv_sign_in_reward_3 = finder.castView(view, R.id.tv_sign_in_reward_3, "field 'tv_sign_in_reward_3'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_4, "field 'rl_day_sign_in_frame_4'");
    target.rl_day_sign_in_frame_4 = finder.castView(view, R.id.rl_day_sign_in_frame_4, "field 'rl_day_sign_in_frame_4'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_4, "field 'img_sign_in_effect_4'");
    target.img_sign_in_effect_4 = finder.castView(view, R.id.img_sign_in_effect_4, "field 'img_sign_in_effect_4'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_4, "field 'img_sign_in_gold_4'");
    target.img_sign_in_gold_4 = finder.castView(view, R.id.img_sign_in_gold_4, "field 'img_sign_in_gold_4'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_4, "field 'img_sign_day_signed_4'");
    target.img_sign_day_signed_4 = finder.castView(view, R.id.img_sign_day_signed_4, "field 'img_sign_day_signed_4'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_4, "field 'tv_sign_in_reward_4'");
    target.tv_sign_in_reward_4 = finder.castView(view, R.id.tv_sign_in_reward_4, "field 'tv_sign_in_reward_4'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_5, "field 'rl_day_sign_in_frame_5'");
    target.rl_day_sign_in_frame_5 = finder.castView(view, R.id.rl_day_sign_in_frame_5, "field 'rl_day_sign_in_frame_5'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_5, "field 'img_sign_in_effect_5'");
    target.img_sign_in_effect_5 = finder.castView(view, R.id.img_sign_in_effect_5, "field 'img_sign_in_effect_5'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_5, "field 'img_sign_in_gold_5'");
    target.img_sign_in_gold_5 = finder.castView(view, R.id.img_sign_in_gold_5, "field 'img_sign_in_gold_5'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_5, "field 'img_sign_day_signed_5'");
    target.img_sign_day_signed_5 = finder.castView(view, R.id.img_sign_day_signed_5, "field 'img_sign_day_signed_5'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_5, "field 'tv_sign_in_reward_5'");
    target.tv_sign_in_reward_5 = finder.castView(view, R.id.tv_sign_in_reward_5, "field 'tv_sign_in_reward_5'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_6, "field 'rl_day_sign_in_frame_6'");
    target.rl_day_sign_in_frame_6 = finder.castView(view, R.id.rl_day_sign_in_frame_6, "field 'rl_day_sign_in_frame_6'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_6, "field 'img_sign_in_effect_6'");
    target.img_sign_in_effect_6 = finder.castView(view, R.id.img_sign_in_effect_6, "field 'img_sign_in_effect_6'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_6, "field 'img_sign_in_gold_6'");
    target.img_sign_in_gold_6 = finder.castView(view, R.id.img_sign_in_gold_6, "field 'img_sign_in_gold_6'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_6, "field 'img_sign_day_signed_6'");
    target.img_sign_day_signed_6 = finder.castView(view, R.id.img_sign_day_signed_6, "field 'img_sign_day_signed_6'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_6, "field 'tv_sign_in_reward_6'");
    target.tv_sign_in_reward_6 = finder.castView(view, R.id.tv_sign_in_reward_6, "field 'tv_sign_in_reward_6'");
    view = finder.findRequiredView(source, R.id.rl_day_sign_in_frame_7, "field 'rl_day_sign_in_frame_7'");
    target.rl_day_sign_in_frame_7 = finder.castView(view, R.id.rl_day_sign_in_frame_7, "field 'rl_day_sign_in_frame_7'");
    view = finder.findRequiredView(source, R.id.img_sign_in_effect_7, "field 'img_sign_in_effect_7'");
    target.img_sign_in_effect_7 = finder.castView(view, R.id.img_sign_in_effect_7, "field 'img_sign_in_effect_7'");
    view = finder.findRequiredView(source, R.id.img_sign_in_gold_7, "field 'img_sign_in_gold_7'");
    target.img_sign_in_gold_7 = finder.castView(view, R.id.img_sign_in_gold_7, "field 'img_sign_in_gold_7'");
    view = finder.findRequiredView(source, R.id.img_sign_day_signed_7, "field 'img_sign_day_signed_7'");
    target.img_sign_day_signed_7 = finder.castView(view, R.id.img_sign_day_signed_7, "field 'img_sign_day_signed_7'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_reward_7, "field 'tv_sign_in_reward_7'");
    target.tv_sign_in_reward_7 = finder.castView(view, R.id.tv_sign_in_reward_7, "field 'tv_sign_in_reward_7'");
    // These three lookups cover the full-week row: its frame, the rotating halo behind the chest,
    // and the chest image itself.
    view = finder.findRequiredView(source, R.id.fl_full_sign_in_frame, "field 'fl_full_sign_in_frame'");
    target.fl_full_sign_in_frame = finder.castView(view, R.id.fl_full_sign_in_frame, "field 'fl_full_sign_in_frame'");
    view = finder.findRequiredView(source, R.id.img_full_sign_in_roate, "field 'img_full_sign_in_roate'");
    target.img_full_sign_in_roate = finder.castView(view, R.id.img_full_sign_in_roate, "field 'img_full_sign_in_roate'");
    view = finder.findRequiredView(source, R.id.img_sign_in_box, "field 'img_sign_in_box'");
    target.img_sign_in_box = finder.castView(view, R.id.img_sign_in_box, "field 'img_sign_in_box'");
    // text_sign is the sign button. The fragment attaches its click listener only after this
    // assignment, so it must not run before bind.
    view = finder.findRequiredView(source, R.id.text_sign, "field 'text_sign'");
    target.text_sign = finder.castView(view, R.id.text_sign, "field 'text_sign'");
    // The success overlay and its reward text come last. tv_sign_success_reward is declared as
    // StrokeTextView, so castView requires the layout view with that id to be that class or a
    // subclass.
    view = finder.findRequiredView(source, R.id.rl_sign_success, "field 'rl_sign_success'");
    target.rl_sign_success = finder.castView(view, R.id.rl_sign_success, "field 'rl_sign_success'");
    // castView checks against StrokeTextView here, not a plain TextView, because that is the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tv_sign_success_reward, "field 'tv_sign_success_reward'");
    target.tv_sign_success_reward = finder.castView(view, R.id.tv_sign_success_reward, "field 'tv_sign_success_reward'");
  }

  /**
   * unbind reverses bind by nulling the same 44 fields in the same order. It touches no views, so
   * it has no effect on the view hierarchy, only on the references the fragment holds.
   */
  @Override
  public void unbind(T target) {
    // After this point, any code in the fragment that reads these fields gets null. That includes
    // listeners or posted runnables that fire after unbinding.
    target.image_chicken = null;
    target.img_sign_in_close = null;
    target.rl_sign_in_frame = null;
    target.rl_day_sign_in_frame_1 = null;
    target.img_sign_in_effect_1 = null;
    target.img_sign_in_gold_1 = null;
    target.img_sign_day_signed_1 = null;
    target.tv_sign_in_reward_1 = null;
    target.rl_day_sign_in_frame_2 = null;
    target.img_sign_in_effect_2 = null;
    target.img_sign_in_gold_2 = null;
    target.img_sign_day_signed_2 = null;
    target.tv_sign_in_reward_2 = null;
    target.rl_day_sign_in_frame_3 = null;
    target.img_sign_in_effect_3 = null;
    target.img_sign_in_gold_3 = null;
    target.img_sign_day_signed_3 = null;
    target.tv_sign_in_reward_3 = null;
    target.rl_day_sign_in_frame_4 = null;
    target.img_sign_in_effect_4 = null;
    target.img_sign_in_gold_4 = null;
    target.img_sign_day_signed_4 = null;
    target.tv_sign_in_reward_4 = null;
    target.rl_day_sign_in_frame_5 = null;
    target.img_sign_in_effect_5 = null;
    target.img_sign_in_gold_5 = null;
    target.img_sign_day_signed_5 = null;
    target.tv_sign_in_reward_5 = null;
    target.rl_day_sign_in_frame_6 = null;
    target.img_sign_in_effect_6 = null;
    target.img_sign_in_gold_6 = null;
    target.img_sign_day_signed_6 = null;
    target.tv_sign_in_reward_6 = null;
    target.rl_day_sign_in_frame_7 = null;
    target.img_sign_in_effect_7 = null;
    target.img_sign_in_gold_7 = null;
    target.img_sign_day_signed_7 = null;
    target.tv_sign_in_reward_7 = null;
    target.fl_full_sign_in_frame = null;
    target.img_full_sign_in_roate = null;
    target.img_sign_in_box = null;
    target.text_sign = null;
    target.rl_sign_success = null;
    // The last field bind assigns is also the last one cleared here, so both methods cover exactly
    // the same set.
    target.tv_sign_success_reward = null;
  }
}

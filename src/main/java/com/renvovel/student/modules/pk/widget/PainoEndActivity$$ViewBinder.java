/*
 * Binds the result-screen views of PainoEndActivity by resource id and clears them again. bind
 * looks up each of the eleven views in the given source, casts it to its field's type and stores
 * it straight into the target's field. unbind sets the same eleven fields back to null. Both
 * methods are called through ButterKnife, which drives this class for the activity's @Bind fields.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;

/**
 * The fields are package-private and this class lives in the same package, so it can assign them
 * directly without reflection.
 */
public class PainoEndActivity$$ViewBinder<T extends PainoEndActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines fetches the view and then casts it.
    View view;
    // findRequiredView fails if the id is absent from the source, and castView fails if the view
    // is not the field's type; both use the quoted field description in their error message.
    view = finder.findRequiredView(source, R.id.activity_paino_end, "field 'activity_paino_end'");
    target.activity_paino_end = (RelativeLayout) finder.castView(view, R.id.activity_paino_end, "field 'activity_paino_end'");
    view = finder.findRequiredView(source, R.id.rl_paiming, "field 'rl_paiming'");
    target.rl_paiming = (RelativeLayout) finder.castView(view, R.id.rl_paiming, "field 'rl_paiming'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = (SimpleDraweeView) finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.image_play_again, "field 'image_play_again'");
    target.image_play_again = (SimpleDraweeView) finder.castView(view, R.id.image_play_again, "field 'image_play_again'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'image_share'");
    target.image_share = (SimpleDraweeView) finder.castView(view, R.id.image_share, "field 'image_share'");
    view = finder.findRequiredView(source, R.id.image_music, "field 'image_music'");
    target.image_music = (SimpleDraweeView) finder.castView(view, R.id.image_music, "field 'image_music'");
    view = finder.findRequiredView(source, R.id.text_max_score, "field 'text_max_score'");
    target.text_max_score = (TextView) finder.castView(view, R.id.text_max_score, "field 'text_max_score'");
    view = finder.findRequiredView(source, R.id.text_weishangbang, "field 'text_weishangbang'");
    target.text_weishangbang = (TextView) finder.castView(view, R.id.text_weishangbang, "field 'text_weishangbang'");
    view = finder.findRequiredView(source, R.id.text_current_score, "field 'text_current_score'");
    target.text_current_score = (TextView) finder.castView(view, R.id.text_current_score, "field 'text_current_score'");
    view = finder.findRequiredView(source, R.id.text_current_bill, "field 'text_current_bill'");
    target.text_current_bill = (TextView) finder.castView(view, R.id.text_current_bill, "field 'text_current_bill'");
    view = finder.findRequiredView(source, R.id.text_music_name, "field 'text_music_name'");
    target.text_music_name = (TextView) finder.castView(view, R.id.text_music_name, "field 'text_music_name'");
  }

  /**
   * Nulls exactly the fields set in bind, so the activity stops referencing the views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.activity_paino_end = null;
    target.rl_paiming = null;
    target.iv_click = null;
    target.image_play_again = null;
    target.image_share = null;
    target.image_music = null;
    target.text_max_score = null;
    target.text_weishangbang = null;
    target.text_current_score = null;
    target.text_current_bill = null;
    target.text_music_name = null;
  }
}

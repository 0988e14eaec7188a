/*
 * Binds the leaderboard screen's nine views into the activity's fields, and unbind clears the same
 * nine fields. For each id, bind looks the view up in source and casts it to the type of the field
 * it is stored in. findRequiredView fails when the layout has no view with that id, and the quoted
 * field name appears in that failure message. bind must have run before the activity reads any of
 * these fields.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PainoGameBillActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PainoGameBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines does the same thing: find by id, then cast and assign. The quoted string
    // only labels the field in error messages, so it must be renamed together with the field.
    view = finder.findRequiredView(source, R.id.activity_paino_game_bill, "field 'activity_paino_game_bill'");
    target.activity_paino_game_bill = finder.castView(view, R.id.activity_paino_game_bill, "field 'activity_paino_game_bill'");
    view = finder.findRequiredView(source, R.id.text_music_name, "field 'text_music_name'");
    target.text_music_name = finder.castView(view, R.id.text_music_name, "field 'text_music_name'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'text_user_name'");
    target.text_user_name = finder.castView(view, R.id.text_user_name, "field 'text_user_name'");
    view = finder.findRequiredView(source, R.id.text_user_school, "field 'text_user_school'");
    target.text_user_school = finder.castView(view, R.id.text_user_school, "field 'text_user_school'");
    view = finder.findRequiredView(source, R.id.text_user_bill, "field 'text_user_bill'");
    target.text_user_bill = finder.castView(view, R.id.text_user_bill, "field 'text_user_bill'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    target.image_head = finder.castView(view, R.id.image_head, "field 'image_head'");
    view = finder.findRequiredView(source, R.id.listview_panio_game_bill, "field 'listview_panio_game_bill'");
    target.listview_panio_game_bill = finder.castView(view, R.id.listview_panio_game_bill, "field 'listview_panio_game_bill'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field back to null drops the activity's references to its views. After
    // this call the activity must not touch these fields until bind runs again.
    target.activity_paino_game_bill = null;
    target.text_music_name = null;
    target.text_user_name = null;
    target.text_user_school = null;
    target.text_user_bill = null;
    target.iv_click = null;
    target.image_head = null;
    target.listview_panio_game_bill = null;
    target.iv_share = null;
  }
}

/*
 * Binds each of the activity's sixteen view fields to its view in the inflated layout, and clears
 * them again. bind looks up each id and casts the view to the field's declared type, such as
 * LinearLayout, ImageView, TextView or the two attack progress layouts. unbind sets every one of
 * those fields back to null, so the activity stops holding the views once it is unbound.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.PKAttackProgressLayout;
import com.renvovel.student.common.views.PKAttackRightProgressLayout;

/**
 * Typed on T extends PKMasterGameActivity so the same binder serves that activity and any
 * subclass. The target's fields are package-private, so this class has to stay in the same package
 * to assign them directly.
 */
public class PKMasterGameActivity$$ViewBinder<T extends PKMasterGameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids fails here with the
   * quoted field description, not later with a null field. castView then converts the found view
   * to the field's type, so an id bound to the wrong widget class also fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is written into its field before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.fl_pk_master_layout, "field 'fl_pk_master_layout'");
    target.fl_pk_master_layout = finder.castView(view, R.id.fl_pk_master_layout, "field 'fl_pk_master_layout'");
    view = finder.findRequiredView(source, R.id.img_pk_master_cutout, "field 'img_pk_master_cutout'");
    target.img_pk_master_cutout = finder.castView(view, R.id.img_pk_master_cutout, "field 'img_pk_master_cutout'");
    view = finder.findRequiredView(source, R.id.im_pk_master_attack_note, "field 'im_pk_master_attack_note'");
    target.im_pk_master_attack_note = finder.castView(view, R.id.im_pk_master_attack_note, "field 'im_pk_master_attack_note'");
    view = finder.findRequiredView(source, R.id.im_pk_game_left_person, "field 'im_pk_game_left_person'");
    target.im_pk_game_left_person = finder.castView(view, R.id.im_pk_game_left_person, "field 'im_pk_game_left_person'");
    view = finder.findRequiredView(source, R.id.im_pk_game_left_attack, "field 'im_pk_game_left_attack'");
    target.im_pk_game_left_attack = finder.castView(view, R.id.im_pk_game_left_attack, "field 'im_pk_game_left_attack'");
    view = finder.findRequiredView(source, R.id.im_pk_game_right_person, "field 'im_pk_game_right_person'");
    target.im_pk_game_right_person = finder.castView(view, R.id.im_pk_game_right_person, "field 'im_pk_game_right_person'");
    view = finder.findRequiredView(source, R.id.im_pk_game_right_attack, "field 'im_pk_game_right_attack'");
    target.im_pk_game_right_attack = finder.castView(view, R.id.im_pk_game_right_attack, "field 'im_pk_game_right_attack'");
    view = finder.findRequiredView(source, R.id.lin_pk_master_answer_state, "field 'lin_pk_master_answer_state'");
    target.lin_pk_master_answer_state = finder.castView(view, R.id.lin_pk_master_answer_state, "field 'lin_pk_master_answer_state'");
    // The two progress fields use the app's own attack progress layout classes, so the ids in the
    // layout must be those custom views and not a plain progress bar.
    view = finder.findRequiredView(source, R.id.pg_pk_master_mine, "field 'pg_pk_master_mine'");
    target.pg_pk_master_mine = finder.castView(view, R.id.pg_pk_master_mine, "field 'pg_pk_master_mine'");
    view = finder.findRequiredView(source, R.id.pg_pk_master_rival, "field 'pg_pk_master_rival'");
    target.pg_pk_master_rival = finder.castView(view, R.id.pg_pk_master_rival, "field 'pg_pk_master_rival'");
    view = finder.findRequiredView(source, R.id.tv_pk_master_left_attacknum, "field 'tv_pk_master_left_attacknum'");
    target.tv_pk_master_left_attacknum = finder.castView(view, R.id.tv_pk_master_left_attacknum, "field 'tv_pk_master_left_attacknum'");
    view = finder.findRequiredView(source, R.id.tv_pk_master_right_attacknum, "field 'tv_pk_master_right_attacknum'");
    target.tv_pk_master_right_attacknum = finder.castView(view, R.id.tv_pk_master_right_attacknum, "field 'tv_pk_master_right_attacknum'");
    view = finder.findRequiredView(source, R.id.im_pk_game_prepare, "field 'im_pk_game_prepare'");
    target.im_pk_game_prepare = finder.castView(view, R.id.im_pk_game_prepare, "field 'im_pk_game_prepare'");
    view = finder.findRequiredView(source, R.id.tv_pkmaster_game_minename, "field 'tv_pkmaster_game_minename'");
    target.tv_pkmaster_game_minename = finder.castView(view, R.id.tv_pkmaster_game_minename, "field 'tv_pkmaster_game_minename'");
    view = finder.findRequiredView(source, R.id.tv_pkmaster_game_othername, "field 'tv_pkmaster_game_othername'");
    target.tv_pkmaster_game_othername = finder.castView(view, R.id.tv_pkmaster_game_othername, "field 'tv_pkmaster_game_othername'");
    view = finder.findRequiredView(source, R.id.im_pk_game_cut_time, "field 'im_pk_game_cut_time'");
    target.im_pk_game_cut_time = finder.castView(view, R.id.im_pk_game_cut_time, "field 'im_pk_game_cut_time'");
  }

  /**
   * Nulls the same sixteen fields that bind set. After this, any code in the activity that still
   * touches a bound view gets a NullPointerException rather than a stale view.
   */
  @Override public void unbind(T target) {
    target.fl_pk_master_layout = null;
    target.img_pk_master_cutout = null;
    target.im_pk_master_attack_note = null;
    target.im_pk_game_left_person = null;
    target.im_pk_game_left_attack = null;
    target.im_pk_game_right_person = null;
    target.im_pk_game_right_attack = null;
    target.lin_pk_master_answer_state = null;
    target.pg_pk_master_mine = null;
    target.pg_pk_master_rival = null;
    target.tv_pk_master_left_attacknum = null;
    target.tv_pk_master_right_attacknum = null;
    target.im_pk_game_prepare = null;
    target.tv_pkmaster_game_minename = null;
    target.tv_pkmaster_game_othername = null;
    target.im_pk_game_cut_time = null;
  }
}

/*
 * Finds the five views PitchActivity uses in its inflated layout, casts each one and stores it in
 * the matching field, then clears those fields again on unbind. bind has to run before any code
 * that reads these fields. Each lookup is a required one, so a missing id or a view of the wrong
 * type stops binding with an error instead of leaving a null field. The quoted field name is used
 * only to label that error.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextSwitcher;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.pitch.PitchView;

public class PitchActivity$$ViewBinder<T extends PitchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast to the field's declared type. The local view variable is
   * reused for all five lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pv_view, "field 'mPitchView'");
    target.mPitchView = (PitchView) finder.castView(view, R.id.pv_view, "field 'mPitchView'");
    view = finder.findRequiredView(source, R.id.tv_music_duration, "field 'mTextSwitcher'");
    target.mTextSwitcher = (TextSwitcher) finder.castView(view, R.id.tv_music_duration, "field 'mTextSwitcher'");
    view = finder.findRequiredView(source, R.id.iv_music_state, "field 'iv_music_state'");
    target.iv_music_state = (ImageView) finder.castView(view, R.id.iv_music_state, "field 'iv_music_state'");
    view = finder.findRequiredView(source, R.id.sb_proess, "field 'mSeekBar'");
    target.mSeekBar = (SeekBar) finder.castView(view, R.id.sb_proess, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  /**
   * Nulls every bound field so the activity no longer holds the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mPitchView = null;
    target.mTextSwitcher = null;
    target.iv_music_state = null;
    target.mSeekBar = null;
    target.iv_back = null;
  }
}

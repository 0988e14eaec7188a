/*
 * Attaches RecordActivity's volume line, animation image and background view to its fields. The
 * first two are cast to their declared types, and v_bg is stored as a plain View, so it needs no
 * cast. unbind clears all three fields.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.VoiceLineView;

public class RecordActivity$$ViewBinder<T extends RecordActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.voiceLine, "field 'voiceLine'");
    target.voiceLine = finder.castView(view, R.id.voiceLine, "field 'voiceLine'");
    view = finder.findRequiredView(source, R.id.iv_animation, "field 'iv_animation'");
    target.iv_animation = finder.castView(view, R.id.iv_animation, "field 'iv_animation'");
    view = finder.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.v_bg = view;
  }

  @Override public void unbind(T target) {
    target.voiceLine = null;
    target.iv_animation = null;
    target.v_bg = null;
  }
}

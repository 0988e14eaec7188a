/*
 * Binds the six ImageView fields of DialogBitFragmentByPeng to views looked up by resource id, and
 * clears them again on unbind. bind fetches each view through the ButterKnife Finder as required
 * and casts it into the matching field. unbind sets those same six fields back to null.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogBitFragmentByPeng$$ViewBinder<T extends DialogBitFragmentByPeng> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the description string names the target field for error
    // reporting. findRequiredView and castView always receive the same id.
    view = finder.findRequiredView(source, R.id.recording_left, "field 'recordingLeft'");
    target.recordingLeft = finder.castView(view, R.id.recording_left, "field 'recordingLeft'");
    view = finder.findRequiredView(source, R.id.recording_right, "field 'recordingRight'");
    target.recordingRight = finder.castView(view, R.id.recording_right, "field 'recordingRight'");
    view = finder.findRequiredView(source, R.id.recording_click_bg, "field 'recordingClickBg'");
    target.recordingClickBg = finder.castView(view, R.id.recording_click_bg, "field 'recordingClickBg'");
    view = finder.findRequiredView(source, R.id.recording_click, "field 'recordingClick'");
    target.recordingClick = finder.castView(view, R.id.recording_click, "field 'recordingClick'");
    view = finder.findRequiredView(source, R.id.recording_circle_green, "field 'recordingCircleGreen'");
    target.recordingCircleGreen = finder.castView(view, R.id.recording_circle_green, "field 'recordingCircleGreen'");
    view = finder.findRequiredView(source, R.id.recording_circle_white, "field 'recordingCircleWhite'");
    target.recordingCircleWhite = finder.castView(view, R.id.recording_circle_white, "field 'recordingCircleWhite'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the inflated views, so the fields must
    // be bound again before any further use.
    target.recordingLeft = null;
    target.recordingRight = null;
    target.recordingClickBg = null;
    target.recordingClick = null;
    target.recordingCircleGreen = null;
    target.recordingCircleWhite = null;
  }
}

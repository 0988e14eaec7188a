/*
 * Attaches the twelve views VideoActivity uses for playback to its fields, and clears them again,
 * through ButterKnife's Finder. bind looks up each id in the source and casts the view to the
 * field's declared type. unbind nulls the same twelve fields, so the activity stops holding the
 * views. Both methods must name the same fields, so a view added to one belongs in the other too.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import com.renvovel.student.R;

public class VideoActivity$$ViewBinder<T extends com.renvovel.student.modules.archive.widget.VideoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field in that failure message. Every view here is required, so the layout must contain
    // all twelve ids.
    view = finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
    // castView converts the found view to the field's type, for example VideoView for video_view,
    // and reports the same field text if the view has another type.
    target.video_view = finder.castView(view, R.id.video_view, "field 'video_view'");
    view = finder.findRequiredView(source, R.id.rl_reload, "field 'rl_reload'");
    target.rl_reload = finder.castView(view, R.id.rl_reload, "field 'rl_reload'");
    view = finder.findRequiredView(source, R.id.image_close, "field 'image_close'");
    target.image_close = finder.castView(view, R.id.image_close, "field 'image_close'");
    view = finder.findRequiredView(source, R.id.image_pause, "field 'image_pause'");
    target.image_pause = finder.castView(view, R.id.image_pause, "field 'image_pause'");
    view = finder.findRequiredView(source, R.id.image_first, "field 'image_first'");
    target.image_first = finder.castView(view, R.id.image_first, "field 'image_first'");
    view = finder.findRequiredView(source, R.id.ll_controle, "field 'll_controle'");
    target.ll_controle = finder.castView(view, R.id.ll_controle, "field 'll_controle'");
    view = finder.findRequiredView(source, R.id.tv_cur_time, "field 'tv_cur_time'");
    target.tv_cur_time = finder.castView(view, R.id.tv_cur_time, "field 'tv_cur_time'");
    view = finder.findRequiredView(source, R.id.tv_totle_time, "field 'tv_totle_time'");
    target.tv_totle_time = finder.castView(view, R.id.tv_totle_time, "field 'tv_totle_time'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.loding_view, "field 'loding_view'");
    target.loding_view = finder.castView(view, R.id.loding_view, "field 'loding_view'");
    view = finder.findRequiredView(source, R.id.fl_pause, "field 'fl_pause'");
    target.fl_pause = finder.castView(view, R.id.fl_pause, "field 'fl_pause'");
    view = finder.findRequiredView(source, R.id.fl_close, "field 'fl_close'");
    target.fl_close = finder.castView(view, R.id.fl_close, "field 'fl_close'");
  }

  /**
   * Drops the references in the same order bind set them; the fields stay null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.video_view = null;
    target.rl_reload = null;
    target.image_close = null;
    target.image_pause = null;
    target.image_first = null;
    target.ll_controle = null;
    target.tv_cur_time = null;
    target.tv_totle_time = null;
    target.seekbar = null;
    target.loding_view = null;
    target.fl_pause = null;
    target.fl_close = null;
  }
}

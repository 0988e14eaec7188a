/*
 * ButterKnife binder for SingFragment that finds the picker container, the flow layout for the
 * selected piece's content and the horizontal picker list by id, casting each to its field type;
 * unbind sets the same three fields to null.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.FlowLayout;
import com.renvovel.student.common.views.HorizontalListView;

public class SingFragment$$ViewBinder<T extends SingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_hlv_music, "field 'll_hlv_music'");
    target.ll_hlv_music = finder.castView(view, R.id.ll_hlv_music, "field 'll_hlv_music'");
    view = finder.findRequiredView(source, R.id.multiple_music_content, "field 'multiple_music_content'");
    target.multiple_music_content = finder.castView(view, R.id.multiple_music_content, "field 'multiple_music_content'");
    // All three views are required, so a layout without any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.hlv_music, "field 'hlv_music'");
    target.hlv_music = finder.castView(view, R.id.hlv_music, "field 'hlv_music'");
  }

  @Override
  public void unbind(T target) {
    target.ll_hlv_music = null;
    target.multiple_music_content = null;
    target.hlv_music = null;
  }
}

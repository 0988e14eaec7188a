/*
 * Binds the title, both teacher labels and the confirm button of a DialogFragmentWithTipForTeacher
 * layout into the fragment, and sends debounced tv_right taps to click. Each id is required, so a
 * layout missing any of them fails at bind time rather than later.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentWithTipForTeacher$$ViewBinder<T extends DialogFragmentWithTipForTeacher> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_music_teacher = finder.castView(finder.<View>findRequiredView(source, R.id.tv_music_teacher, "field 'tv_music_teacher'"), R.id.tv_music_teacher, "field 'tv_music_teacher'");
    target.tv_art_teacher = finder.castView(finder.<View>findRequiredView(source, R.id.tv_art_teacher, "field 'tv_art_teacher'"), R.id.tv_art_teacher, "field 'tv_art_teacher'");
    target.text_title = finder.castView(finder.<View>findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
  }

  /**
   * Clears the same four fields that bind assigned, so the fragment keeps no view references once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.tv_right = null;
    target.tv_music_teacher = null;
    target.tv_art_teacher = null;
    target.text_title = null;
  }
}

/*
 * Binds the microphone-check fragment's views. `bind` looks up `voiceLine` and `tv_start` by
 * resource id, casts each into the target's field, and sends `tv_start` clicks to `target.click`
 * through a debouncing listener. `unbind` nulls both fields so the target stops holding the views.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;
import com.renvovel.student.common.views.VoiceLineView;

public class CheckMicrophoneFragment$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.CheckMicrophoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails if the id is missing from the layout, so both views must exist
    // before the fragment can bind.
    view = finder.findRequiredView(source, R.id.voiceLine, "field 'voiceLine'");
    target.voiceLine = finder.castView(view, R.id.voiceLine, "field 'voiceLine'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'click'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so `click` runs
    // once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.voiceLine = null;
    target.tv_start = null;
  }
}

/*
 * Binds the speaker-check fragment's views. `bind` finds `tv_can`, `tv_cannot` and `voicLine` by
 * id and casts them into the target's same-named fields, failing if any is absent from the layout.
 * No click listeners are set here; the fragment attaches its own. `unbind` nulls all three fields.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.VoiceLineView;

public class CheckTrumpetFragment$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.CheckTrumpetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_can, "field 'tv_can'");
    target.tv_can = finder.castView(view, R.id.tv_can, "field 'tv_can'");
    view = finder.findRequiredView(source, R.id.tv_cannot, "field 'tv_cannot'");
    target.tv_cannot = finder.castView(view, R.id.tv_cannot, "field 'tv_cannot'");
    view = finder.findRequiredView(source, R.id.voicLine, "field 'voicLine'");
    target.voicLine = finder.castView(view, R.id.voicLine, "field 'voicLine'");
  }

  @Override
  public void unbind(T target) {
    target.tv_can = null;
    target.tv_cannot = null;
    target.voicLine = null;
  }
}

/*
 * Binds the single guide image view into the activity on bind, and sets that field back to null on
 * unbind.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PainoMasterGuideActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PainoMasterGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_guide, "field 'image_guide'");
    target.image_guide = finder.castView(view, R.id.image_guide, "field 'image_guide'");
  }

  @Override
  public void unbind(T target) {
    target.image_guide = null;
  }
}

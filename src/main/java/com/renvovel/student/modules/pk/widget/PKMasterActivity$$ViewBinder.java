/*
 * Fills the five view fields of a PKMasterActivity from views found in the source by their layout
 * ids, and clears them again. bind looks up each required view and casts it to the field's
 * declared type, and unbind sets each of the same five fields back to null.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PKMasterActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PKMasterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is only the label that ButterKnife puts in its error when a required
    // id has no view in the source.
    view = finder.findRequiredView(source, R.id.image_start_pk, "field 'image_start_pk'");
    target.image_start_pk = finder.castView(view, R.id.image_start_pk, "field 'image_start_pk'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.image_tip, "field 'image_tip'");
    target.image_tip = finder.castView(view, R.id.image_tip, "field 'image_tip'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the activity holds no references to these views.
    target.image_start_pk = null;
    target.image_back = null;
    target.image_tip = null;
    target.photo = null;
    target.tv_name = null;
  }
}

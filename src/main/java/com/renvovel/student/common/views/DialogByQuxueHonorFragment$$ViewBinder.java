/*
 * Binds the five views of the honor dialog layout to the fields of the target fragment, and nulls
 * them on unbind. These are the confirm, message, hint and share text views plus the honor image
 * view. bind looks up each view as required by id in source and casts it to the field type. unbind
 * clears exactly the fields that bind set.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogByQuxueHonorFragment$$ViewBinder<T extends DialogByQuxueHonorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required and carries a field description, which ButterKnife puts in its
    // error if the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.image_honor, "field 'image_honor'");
    target.image_honor = finder.castView(view, R.id.image_honor, "field 'image_honor'");
  }

  @Override
  public void unbind(T target) {
    // After this point the fragment's view fields are null, so any late callback that touches
    // them, such as an image load finishing, must not run.
    target.tv_confirm = null;
    target.tv_message = null;
    target.tv_hint = null;
    target.tv_share = null;
    target.image_honor = null;
  }
}

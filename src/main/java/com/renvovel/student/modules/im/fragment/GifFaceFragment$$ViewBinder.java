/*
 * Wires the views of a GifFaceFragment from its inflated layout and clears them again. bind looks
 * up each of the eight views by resource id, casts it to the field's declared type and stores it
 * on the target. unbind nulls the same eight fields, so the fragment holds no view references
 * after teardown.
 */
package com.renvovel.student.modules.im.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class GifFaceFragment$$ViewBinder<T extends GifFaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, and castView fails when the view's type does not match the field, so a layout change
    // breaks binding here rather than later.
    view = finder.findRequiredView(source, R.id.view_pager_static_face, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager_static_face, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'page_indicator'");
    target.page_indicator = finder.castView(view, R.id.page_indicator, "field 'page_indicator'");
    view = finder.findRequiredView(source, R.id.text_download, "field 'text_download'");
    target.text_download = finder.castView(view, R.id.text_download, "field 'text_download'");
    view = finder.findRequiredView(source, R.id.text_face_des, "field 'text_face_des'");
    target.text_face_des = finder.castView(view, R.id.text_face_des, "field 'text_face_des'");
    view = finder.findRequiredView(source, R.id.image_face, "field 'image_face'");
    target.image_face = finder.castView(view, R.id.image_face, "field 'image_face'");
    view = finder.findRequiredView(source, R.id.progress_max_image, "field 'progress_max_image'");
    target.progress_max_image = finder.castView(view, R.id.progress_max_image, "field 'progress_max_image'");
    view = finder.findRequiredView(source, R.id.rl_download, "field 'rl_download'");
    target.rl_download = finder.castView(view, R.id.rl_download, "field 'rl_download'");
    view = finder.findRequiredView(source, R.id.progress_image, "field 'progress_image'");
    target.progress_image = finder.castView(view, R.id.progress_image, "field 'progress_image'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is reset to null, so fragment code that touches these views after
    // unbind gets null.
    target.mViewPager = null;
    target.page_indicator = null;
    target.text_download = null;
    target.text_face_des = null;
    target.image_face = null;
    target.progress_max_image = null;
    target.rl_download = null;
    target.progress_image = null;
  }
}

/*
 * Connects the activity's four view fields to its layout. `bind` looks up each id in the source,
 * casts the view to the field's type and assigns it. `unbind` sets the same four fields back to
 * null so the activity stops holding the views.
 */
package com.renvovel.student.modules.pk.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class ChuangGuanTreeActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.ChuangGuanTreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // `findRequiredView` throws when the id is absent from the layout, and `castView` checks the
    // type, so a renamed id or changed widget type fails here, at bind time, rather than later as
    // a null field.
    view = finder.findRequiredView(source, R.id.listview_chuangguan_tree, "field 'listview_chuangguan_tree'");
    target.listview_chuangguan_tree = (RecyclerView) finder.castView(view, R.id.listview_chuangguan_tree, "field 'listview_chuangguan_tree'");
    view = finder.findRequiredView(source, R.id.lv_background, "field 'lv_background'");
    target.lv_background = (ListView) finder.castView(view, R.id.lv_background, "field 'lv_background'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = (ImageView) finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.image_music_control, "field 'image_music_control'");
    target.image_music_control = (ImageView) finder.castView(view, R.id.image_music_control, "field 'image_music_control'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in `bind`; a new bound field needs a matching line here.
    target.listview_chuangguan_tree = null;
    target.lv_background = null;
    target.image_back = null;
    target.image_music_control = null;
  }
}

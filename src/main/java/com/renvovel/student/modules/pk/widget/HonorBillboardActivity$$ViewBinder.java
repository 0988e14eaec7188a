/*
 * Connects three fields of HonorBillboardActivity to their views: the share image, the honor count
 * text and the honor list. bind looks up each view by id as required and casts it to the field's
 * type. unbind sets the same three fields back to null.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class HonorBillboardActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.HonorBillboardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failed lookup or cast can say which binding
    // went wrong.
    view = finder.findRequiredView(source, R.id.image_share, "field 'image_share'");
    target.image_share = finder.castView(view, R.id.image_share, "field 'image_share'");
    view = finder.findRequiredView(source, R.id.tv_honor, "field 'tv_honor'");
    target.tv_honor = finder.castView(view, R.id.tv_honor, "field 'tv_honor'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references here means the activity's views are not kept alive through these
    // fields once unbound.
    target.image_share = null;
    target.tv_honor = null;
    target.recyclerView = null;
  }
}

/*
 * Binds the bill screen's views onto a PanioMasterBillActivity and releases them again. bind looks
 * up each required view in the source by resource id and casts it to the target field's declared
 * type. For the back and share views it also installs a click listener that forwards to the
 * activity's viewOnClick. unbind later nulls every field that bind set, so the activity keeps no
 * view references after it.
 */
package com.renvovel.student.modules.pk.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;

public class PanioMasterBillActivity$$ViewBinder<T extends PanioMasterBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, and the quoted string names the
   * field in that error. castView checks the found view against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_panio_master_bill, "field 'parent'");
    target.parent = finder.castView(view, R.id.lin_panio_master_bill, "field 'parent'");
    view = finder.findRequiredView(source, R.id.img_paino_master_bill_back, "field 'billBack' and method 'viewOnClick'");
    target.billBack = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled, so a double
    // tap on back or share reaches viewOnClick once. viewOnClick tells the two views apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_panio_master_bill_name, "field 'tv_panio_master_bill_name'");
    target.tv_panio_master_bill_name = finder.castView(view, R.id.tv_panio_master_bill_name, "field 'tv_panio_master_bill_name'");
    view = finder.findRequiredView(source, R.id.img_paino_master_bill_share, "field 'billShare' and method 'viewOnClick'");
    target.billShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_panio_master_bill_myhead, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.image_panio_master_bill_myhead, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_bill_myname, "field 'myName'");
    target.myName = finder.castView(view, R.id.tv_panio_master_bill_myname, "field 'myName'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_bill_myschool, "field 'mySchool'");
    target.mySchool = finder.castView(view, R.id.tv_panio_master_bill_myschool, "field 'mySchool'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_bill_myrank, "field 'myRank'");
    target.myRank = finder.castView(view, R.id.tv_panio_master_bill_myrank, "field 'myRank'");
    view = finder.findRequiredView(source, R.id.recyclerView_panio_master_bill, "field 'billRecyclerView'");
    target.billRecyclerView = finder.castView(view, R.id.recyclerView_panio_master_bill, "field 'billRecyclerView'");
  }

  /**
   * Nulls the same nine fields that bind assigned. The click listeners set on the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.parent = null;
    target.billBack = null;
    target.tv_panio_master_bill_name = null;
    target.billShare = null;
    target.myHead = null;
    target.myName = null;
    target.mySchool = null;
    target.myRank = null;
    target.billRecyclerView = null;
  }
}

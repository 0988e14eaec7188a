/*
 * Connects the activity's layout views to its fields and disconnects them again through
 * ButterKnife's ViewBinder contract. bind looks up each view by resource id with findRequiredView
 * and, where the field is typed, casts it before storing it on the target. The back and reward-tip
 * views also get a debouncing click listener that forwards to the target's viewOnClick. unbind
 * nulls the same twelve fields. bind needs the layout's views to exist already, because every
 * lookup is required.
 */
package com.renvovel.student.modules.pk.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvovel.student.R;

public class PanioMasterGameListActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PanioMasterGameListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is stored on its field before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.lin_panio_master, "field 'layout_parent'");
    // castView converts the found View to the field's declared type; the description string names
    // the field in the error raised when the view is missing or has the wrong type.
    target.layout_parent = finder.castView(view, R.id.lin_panio_master, "field 'layout_parent'");
    view = finder.findRequiredView(source, R.id.refreshLayout_panio_master, "field 'mBGARefreshLayout'");
    target.mBGARefreshLayout = finder.castView(view, R.id.refreshLayout_panio_master, "field 'mBGARefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_panio_master, "field 'panioRecyclerView'");
    target.panioRecyclerView = finder.castView(view, R.id.recyclerview_panio_master, "field 'panioRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_panio_master_can_pull, "field 'imagePull'");
    target.imagePull = finder.castView(view, R.id.img_panio_master_can_pull, "field 'imagePull'");
    view = finder.findRequiredView(source, R.id.img_paino_master_back, "field 'img_paino_master_back' and method 'viewOnClick'");
    // The back and tip fields are declared as plain View, so they are stored without a cast.
    target.img_paino_master_back = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a rapid double tap calls viewOnClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.viewOnClick(clickedView);
        }
      });
    // Takes the same route as the back button; viewOnClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.img_paino_master_tip, "field 'panioMasterRewardTips' and method 'viewOnClick'");
    target.panioMasterRewardTips = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.viewOnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.img_panio_master_start, "field 'startGame'");
    target.startGame = finder.castView(view, R.id.img_panio_master_start, "field 'startGame'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_tili, "field 'tili'");
    target.tili = finder.castView(view, R.id.tv_panio_master_tili, "field 'tili'");
    view = finder.findRequiredView(source, R.id.lin_power_need, "field 'll_power'");
    target.ll_power = finder.castView(view, R.id.lin_power_need, "field 'll_power'");
    view = finder.findRequiredView(source, R.id.lin_tili_anim, "field 'll_animation'");
    target.ll_animation = finder.castView(view, R.id.lin_tili_anim, "field 'll_animation'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_tili_anim, "field 'tiliAnim'");
    target.tiliAnim = finder.castView(view, R.id.tv_panio_master_tili_anim, "field 'tiliAnim'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_bill, "field 'panioMasterBill'");
    target.panioMasterBill = finder.castView(view, R.id.tv_panio_master_bill, "field 'panioMasterBill'");
  }

  @Override
  public void unbind(T target) {
    // Clears each reference bound above; the click listeners set in bind stay on the views
    // themselves.
    target.layout_parent = null;
    target.mBGARefreshLayout = null;
    target.panioRecyclerView = null;
    target.imagePull = null;
    target.img_paino_master_back = null;
    target.panioMasterRewardTips = null;
    target.startGame = null;
    target.tili = null;
    target.ll_power = null;
    target.ll_animation = null;
    target.tiliAnim = null;
    target.panioMasterBill = null;
  }
}

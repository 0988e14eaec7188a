/*
 * Wires the views of the information screen into the matching fields of a MyInformationActivity,
 * and clears them again afterwards. bind looks up each view by resource id in source, casts it to
 * the field's type and stores it on the target. unbind nulls the same twelve fields, so the
 * activity holds none of those views afterwards.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.MyListView;

/**
 * Typed on T so one binder serves MyInformationActivity and any subclass; every field it assigns
 * must be visible from this package, so none of them can be private.
 */
public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is cast and stored before the
    // next findRequiredView overwrites it.
    View view;
    // Every view here is required: if the id is missing from source, or castView meets a view of
    // another type, ButterKnife fails with an error quoting the last argument, such as field
    // 'al_main'.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = (CircleImageView) finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = (ImageView) finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = (TextView) finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tv_dynamic'");
    target.tv_dynamic = (TextView) finder.castView(view, R.id.tv_dynamic, "field 'tv_dynamic'");
    view = finder.findRequiredView(source, R.id.list_dynamic, "field 'list_dynamic'");
    target.list_dynamic = (MyListView) finder.castView(view, R.id.list_dynamic, "field 'list_dynamic'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = (BGARefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.lin_friend_has_dynamic, "field 'lin_friend_has_dynamic'");
    target.lin_friend_has_dynamic = (LinearLayout) finder.castView(view, R.id.lin_friend_has_dynamic, "field 'lin_friend_has_dynamic'");
    view = finder.findRequiredView(source, R.id.tv_friend_dynamic_title, "field 'tv_friend_dynamic_title'");
    target.tv_friend_dynamic_title = (TextView) finder.castView(view, R.id.tv_friend_dynamic_title, "field 'tv_friend_dynamic_title'");
    // The layout id is scroll but the field is scrollView, so the error text names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.scroll, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; a field added to bind must also be nulled here.
    target.al_main = null;
    target.photo = null;
    target.iv_flag = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_dynamic = null;
    target.list_dynamic = null;
    target.swipe_layout = null;
    target.lin_friend_has_dynamic = null;
    target.tv_friend_dynamic_title = null;
    target.scrollView = null;
  }
}

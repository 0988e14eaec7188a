/*
 * Looks up each view the activity uses from the source, casts it where the field has a narrower
 * type, and assigns it to the target's fields. It also attaches a click listener on tv_bound that
 * forwards to target.click. bind must run before the activity touches these fields, and unbind
 * clears them again. findRequiredView takes a description string that names the field, or the
 * field and method, that the lookup serves.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class HomeWorkRecordActivity$$ViewBinder<T extends HomeWorkRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup is followed by a cast into the matching
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The description names both the field and the method, because this view also receives the
    // click listener below.
    view = finder.findRequiredView(source, R.id.tv_bound, "field 'tv_bound' and method 'click'");
    target.tv_bound = finder.castView(view, R.id.tv_bound, "field 'tv_bound'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so
    // target.click runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.tv_zuoye, "field 'tv_zuoye'");
    target.tv_zuoye = finder.castView(view, R.id.tv_zuoye, "field 'tv_zuoye'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // view and parent are declared as plain View, so they are assigned without a cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_zuoye_total, "field 'tv_zuoye_total'");
    target.tv_zuoye_total = finder.castView(view, R.id.tv_zuoye_total, "field 'tv_zuoye_total'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tv_percent'");
    target.tv_percent = finder.castView(view, R.id.tv_percent, "field 'tv_percent'");
    view = finder.findRequiredView(source, R.id.ll_tv, "field 'll_tv'");
    target.ll_tv = finder.castView(view, R.id.ll_tv, "field 'll_tv'");
    view = finder.findRequiredView(source, R.id.home_work_parent, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.img_tips, "field 'img_tips'");
    target.img_tips = finder.castView(view, R.id.img_tips, "field 'img_tips'");
  }

  @Override
  public void unbind(T target) {
    // All eleven fields set in bind are nulled here. The listener on the tv_bound view itself is
    // left in place.
    target.al_main = null;
    target.recyclerView = null;
    target.tv_bound = null;
    target.tv_nodata = null;
    target.tv_zuoye = null;
    target.view = null;
    target.tv_zuoye_total = null;
    target.tv_percent = null;
    target.ll_tv = null;
    target.parent = null;
    target.img_tips = null;
  }
}

/*
 * Fills eleven view fields of a ShopDetailActivity from the views found under its resource ids,
 * and clears the same fields again in unbind. The ButterKnife library calls these two methods, so
 * the fields are usable only between a bind call and the matching unbind call.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyListView;

/**
 * Type parameter T lets the same lookups serve ShopDetailActivity or any subclass of it.
 */
public class ShopDetailActivity$$ViewBinder<T extends com.renvovel.student.modules.musicMap.widget.ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; every view is looked up and then cast into its field
    // straight away.
    View view;
    // A required lookup fails when no view has the id, and the description string names the field
    // in that error; castView uses the same string if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.listview_course, "field 'listview_course'");
    target.listview_course = finder.castView(view, R.id.listview_course, "field 'listview_course'");
    view = finder.findRequiredView(source, R.id.ll_course_title, "field 'll_course_title'");
    target.ll_course_title = finder.castView(view, R.id.ll_course_title, "field 'll_course_title'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'text_address'");
    target.text_address = finder.castView(view, R.id.text_address, "field 'text_address'");
    view = finder.findRequiredView(source, R.id.text_phonenumber, "field 'text_phonenumber'");
    target.text_phonenumber = finder.castView(view, R.id.text_phonenumber, "field 'text_phonenumber'");
    view = finder.findRequiredView(source, R.id.text_lessons_type, "field 'text_lessons_type'");
    target.text_lessons_type = finder.castView(view, R.id.text_lessons_type, "field 'text_lessons_type'");
    view = finder.findRequiredView(source, R.id.text_intro, "field 'text_intro'");
    target.text_intro = finder.castView(view, R.id.text_intro, "field 'text_intro'");
    view = finder.findRequiredView(source, R.id.text_shop_name, "field 'text_shop_name'");
    target.text_shop_name = finder.castView(view, R.id.text_shop_name, "field 'text_shop_name'");
    view = finder.findRequiredView(source, R.id.text_size, "field 'text_size'");
    target.text_size = finder.castView(view, R.id.text_size, "field 'text_size'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rl_location'");
    target.rl_location = finder.castView(view, R.id.rl_location, "field 'rl_location'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  @Override
  public void unbind(T target) {
    target.listview_course = null;
    target.ll_course_title = null;
    target.text_address = null;
    target.text_phonenumber = null;
    target.text_lessons_type = null;
    target.text_intro = null;
    target.text_shop_name = null;
    target.text_size = null;
    target.ll_phone = null;
    target.rl_location = null;
    target.view_pager = null;
  }
}

/*
 * Binds the six views of the course detail screen to the matching fields of a
 * CourseDetailActivity, and unbind clears them. Each view is found by resource id with
 * findRequiredView and cast to the field's type, so a missing id or wrong view class stops
 * binding. New fields need an entry in both methods.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyScrollView;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_times, "field 'text_times'");
    target.text_times = (TextView) finder.castView(view, R.id.text_times, "field 'text_times'");
    view = finder.findRequiredView(source, R.id.text_duraction, "field 'text_duraction'");
    target.text_duraction = (TextView) finder.castView(view, R.id.text_duraction, "field 'text_duraction'");
    view = finder.findRequiredView(source, R.id.text_type, "field 'text_type'");
    target.text_type = (TextView) finder.castView(view, R.id.text_type, "field 'text_type'");
    view = finder.findRequiredView(source, R.id.text_des, "field 'text_des'");
    target.text_des = (TextView) finder.castView(view, R.id.text_des, "field 'text_des'");
    view = finder.findRequiredView(source, R.id.text_yue, "field 'text_yue'");
    target.text_yue = (TextView) finder.castView(view, R.id.text_yue, "field 'text_yue'");
    view = finder.findRequiredView(source, R.id.content_course_detail, "field 'content_course_detail'");
    target.content_course_detail = (MyScrollView) finder.castView(view, R.id.content_course_detail, "field 'content_course_detail'");
  }

  /**
   * Sets the same six fields back to null, one for each lookup in bind.
   */
  @Override public void unbind(T target) {
    target.text_times = null;
    target.text_duraction = null;
    target.text_type = null;
    target.text_des = null;
    target.text_yue = null;
    target.content_course_detail = null;
  }
}

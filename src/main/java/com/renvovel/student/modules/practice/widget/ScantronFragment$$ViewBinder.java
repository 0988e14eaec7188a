/*
 * ButterKnife binder for ScantronFragment that finds four required views by id in the given source
 * and stores them in the fragment's fields, casting the two list views to their field type; unbind
 * clears all four fields so the fragment keeps no reference to views after teardown.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyListView;

public class ScantronFragment$$ViewBinder<T extends ScantronFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_scantron_music, "field 'lv_scantron_music'");
    target.lv_scantron_music = finder.castView(view, R.id.lv_scantron_music, "field 'lv_scantron_music'");
    view = finder.findRequiredView(source, R.id.lv_scantron_painting, "field 'lv_scantron_painting'");
    target.lv_scantron_painting = finder.castView(view, R.id.lv_scantron_painting, "field 'lv_scantron_painting'");
    view = finder.findRequiredView(source, R.id.fl_music, "field 'fl_music'");
    // The frame fields are declared as plain View, so the found view is assigned directly without
    // a cast.
    target.fl_music = view;
    view = finder.findRequiredView(source, R.id.fl_painting, "field 'fl_painting'");
    target.fl_painting = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the four fields that bind sets.
    target.lv_scantron_music = null;
    target.lv_scantron_painting = null;
    target.fl_music = null;
    target.fl_painting = null;
  }
}

/*
 * Binds six views of a LocationActivity by resource id into its fields, then clears those fields
 * again. bind looks up each id in source through the Finder and casts the view to the field's
 * declared type, so a missing view or the wrong widget type fails at bind time. unbind nulls the
 * same six fields.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.ClearEditText;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string passed with each id names the target field for the Finder's error message;
    // it is not used in the lookup.
    view = finder.findRequiredView(source, R.id.listview_city, "field 'listview_city'");
    target.listview_city = finder.castView(view, R.id.listview_city, "field 'listview_city'");
    view = finder.findRequiredView(source, R.id.listview_seach_city, "field 'listview_seach_city'");
    target.listview_seach_city = finder.castView(view, R.id.listview_seach_city, "field 'listview_seach_city'");
    // The title field is bound to the title_layout_catalog id, not to title_layout, which goes to
    // titleLayout.
    view = finder.findRequiredView(source, R.id.title_layout_catalog, "field 'title'");
    target.title = finder.castView(view, R.id.title_layout_catalog, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.search_city_ed, "field 'search_city_ed'");
    target.search_city_ed = finder.castView(view, R.id.search_city_ed, "field 'search_city_ed'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'text_empty'");
    target.text_empty = finder.castView(view, R.id.text_empty, "field 'text_empty'");
  }

  /**
   * Must clear exactly the fields bind assigns, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.listview_city = null;
    target.listview_seach_city = null;
    target.title = null;
    target.titleLayout = null;
    target.search_city_ed = null;
    target.text_empty = null;
  }
}

/*
 * Binds fourteen views of the category shop screen to the matching fields of a
 * CategoryShopActivity and clears them again. bind looks up each view by its resource id in the
 * given source and casts it to the field's type; unbind sets the same fields back to null. Adding
 * a view to the activity needs a matching lookup here and a matching reset in unbind.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

/**
 * Generic over subclasses too, so any activity extending CategoryShopActivity gets the same fields
 * filled.
 */
public class CategoryShopActivity$$ViewBinder<T extends CategoryShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first looks the view up with findRequiredView, which throws if the layout
   * lacks that id. castView then converts it to the field's type and fails if the view is of
   * another class. So a layout missing any of these ids, or using another view class for one,
   * stops binding at that view. The quoted field name is used only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_shop, "field 'recyclerView_shop'");
    target.recyclerView_shop = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_shop, "field 'recyclerView_shop'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'text_city'");
    target.text_city = (TextView) finder.castView(view, R.id.text_city, "field 'text_city'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.ll_around_up, "field 'll_around_up'");
    target.ll_around_up = (LinearLayout) finder.castView(view, R.id.ll_around_up, "field 'll_around_up'");
    view = finder.findRequiredView(source, R.id.ll_sort_up, "field 'll_sort_up'");
    target.ll_sort_up = (LinearLayout) finder.castView(view, R.id.ll_sort_up, "field 'll_sort_up'");
    view = finder.findRequiredView(source, R.id.ll_filter_child_up, "field 'll_filter_child_up'");
    target.ll_filter_child_up = (LinearLayout) finder.castView(view, R.id.ll_filter_child_up, "field 'll_filter_child_up'");
    view = finder.findRequiredView(source, R.id.ll_filter_up, "field 'll_filter_up'");
    target.ll_filter_up = (LinearLayout) finder.castView(view, R.id.ll_filter_up, "field 'll_filter_up'");
    view = finder.findRequiredView(source, R.id.text_around, "field 'text_around'");
    target.text_around = (TextView) finder.castView(view, R.id.text_around, "field 'text_around'");
    view = finder.findRequiredView(source, R.id.image_around, "field 'image_around'");
    target.image_around = (ImageView) finder.castView(view, R.id.image_around, "field 'image_around'");
    view = finder.findRequiredView(source, R.id.text_sort, "field 'text_sort'");
    target.text_sort = (TextView) finder.castView(view, R.id.text_sort, "field 'text_sort'");
    view = finder.findRequiredView(source, R.id.image_sort, "field 'image_sort'");
    target.image_sort = (ImageView) finder.castView(view, R.id.image_sort, "field 'image_sort'");
    view = finder.findRequiredView(source, R.id.text_filter, "field 'text_filter'");
    target.text_filter = (TextView) finder.castView(view, R.id.text_filter, "field 'text_filter'");
    view = finder.findRequiredView(source, R.id.clear_editText, "field 'clear_editText'");
    target.clear_editText = (TextView) finder.castView(view, R.id.clear_editText, "field 'clear_editText'");
    view = finder.findRequiredView(source, R.id.image_filter, "field 'image_filter'");
    target.image_filter = (ImageView) finder.castView(view, R.id.image_filter, "field 'image_filter'");
  }

  /**
   * Releases every field set in bind, one for one, so the activity keeps no view references after
   * it is torn down.
   */
  @Override public void unbind(T target) {
    target.recyclerView_shop = null;
    target.text_city = null;
    target.toolbar_title = null;
    target.ll_around_up = null;
    target.ll_sort_up = null;
    target.ll_filter_child_up = null;
    target.ll_filter_up = null;
    target.text_around = null;
    target.image_around = null;
    target.text_sort = null;
    target.image_sort = null;
    target.text_filter = null;
    target.clear_editText = null;
    target.image_filter = null;
  }
}

/*
 * Binds eight views of a SearchShopActivity into its fields by resource id: the search input, the
 * result and history lists, three containers and two text views. bind fetches each view with
 * findRequiredView, which throws when the id is absent from the source, and castView then checks
 * the view's type before it is assigned. unbind sets each of those fields back to null. The quoted
 * field names passed alongside the ids appear only in the error messages.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.common.views.ClearEditText;

public class SearchShopActivity$$ViewBinder<T extends SearchShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups run in field order, so if one fails, the fields before it are already set and
    // the later ones are left untouched.
    view = finder.findRequiredView(source, R.id.clear_editText, "field 'clear_editText'");
    target.clear_editText = (ClearEditText) finder.castView(view, R.id.clear_editText, "field 'clear_editText'");
    view = finder.findRequiredView(source, R.id.recyclerView_shop, "field 'recyclerView_shop'");
    target.recyclerView_shop = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_shop, "field 'recyclerView_shop'");
    view = finder.findRequiredView(source, R.id.recyclerView_shop_his, "field 'recyclerView_shop_his'");
    target.recyclerView_shop_his = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_shop_his, "field 'recyclerView_shop_his'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'll_city'");
    target.ll_city = (LinearLayout) finder.castView(view, R.id.ll_city, "field 'll_city'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.ll_search_his, "field 'll_search_his'");
    target.ll_search_his = (LinearLayout) finder.castView(view, R.id.ll_search_his, "field 'll_search_his'");
    view = finder.findRequiredView(source, R.id.text_city, "field 'text_city'");
    target.text_city = (TextView) finder.castView(view, R.id.text_city, "field 'text_city'");
    view = finder.findRequiredView(source, R.id.text_clear_his, "field 'text_clear_his'");
    target.text_clear_his = (TextView) finder.castView(view, R.id.text_clear_his, "field 'text_clear_his'");
  }

  @Override
  public void unbind(T target) {
    // Releases every view reference taken in bind, so the target holds none of them afterward.
    target.clear_editText = null;
    target.recyclerView_shop = null;
    target.recyclerView_shop_his = null;
    target.ll_city = null;
    target.ll_search = null;
    target.ll_search_his = null;
    target.text_city = null;
    target.text_clear_his = null;
  }
}

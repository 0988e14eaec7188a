/*
 * Wires the dialog's layout to its fields and click handler, and later releases them. bind looks
 * up each id in `source` through the finder, casts the view to the field's type and stores it on
 * the target dialog. The fifteen tier rows also get a click listener that forwards to
 * `onViewClicked`. unbind clears every field that bind set. The dialog's fields are only usable
 * between a bind call and the matching unbind call.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

/**
 * The type parameter `T extends GroupOrPersonalDialog` lets the same binder fill the
 * package-private fields on this dialog or on any subclass of it.
 */
public class GroupOrPersonalDialog$$ViewBinder<T extends GroupOrPersonalDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * `finder` hides what kind of object `source` is, so the same lookups work on any root Butter
   * Knife supports. `findRequiredView` fails with an error whose text is the trailing description
   * string when an id is absent from the inflated layout. A layout that lacks any of these ids
   * breaks binding as a whole, not just one field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The level container and the five heading text views only receive references. initView fills
    // the texts from the first entry of each list.
    target.llLevel = finder.castView((View) finder.findRequiredView(source, R.id.ll_level, "field 'llLevel'"), R.id.ll_level, "field 'llLevel'");
    target.tvCountry = finder.castView((View) finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'"), R.id.tv_country, "field 'tvCountry'");
    target.tvProvice = finder.castView((View) finder.findRequiredView(source, R.id.tv_provice, "field 'tvProvice'"), R.id.tv_provice, "field 'tvProvice'");
    target.tvCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
    target.tvArea = finder.castView((View) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'"), R.id.tv_area, "field 'tvArea'");
    target.tvSchool = finder.castView((View) finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'"), R.id.tv_school, "field 'tvSchool'");
    // `view` is reused for each clickable row, because the same found view is needed twice: once
    // cast into the field and once to attach its listener.
    View view;
    // The description names both the field and the method, so a missing `ll_country_1` produces an
    // error that points at the click binding as well as the field.
    view = finder.findRequiredView(source, R.id.ll_country_1, "field 'llCountry1' and method 'onViewClicked'");
    target.llCountry1 = finder.castView(view, R.id.ll_country_1, "field 'llCountry1'");
    // `DebouncingOnClickListener` ignores a repeat click that arrives before the first one has
    // finished. Without it, a quick double tap could dismiss the dialog and post the selection
    // event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All fifteen rows forward to this one method, which branches on `clickedView.getId()`.
        // Adding a row means adding both a binding here and a case there.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_country_2, "field 'llCountry2' and method 'onViewClicked'");
    target.llCountry2 = finder.castView(view, R.id.ll_country_2, "field 'llCountry2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_country_3, "field 'llCountry3' and method 'onViewClicked'");
    target.llCountry3 = finder.castView(view, R.id.ll_country_3, "field 'llCountry3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The province rows repeat the country pattern: bind the field, then route clicks to the
    // shared handler.
    view = finder.findRequiredView(source, R.id.ll_provice_1, "field 'llProvice1' and method 'onViewClicked'");
    target.llProvice1 = finder.castView(view, R.id.ll_provice_1, "field 'llProvice1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_provice_2, "field 'llProvice2' and method 'onViewClicked'");
    target.llProvice2 = finder.castView(view, R.id.ll_provice_2, "field 'llProvice2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_provice_3, "field 'llProvice3' and method 'onViewClicked'");
    target.llProvice3 = finder.castView(view, R.id.ll_provice_3, "field 'llProvice3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The city rows follow the same pattern.
    view = finder.findRequiredView(source, R.id.ll_city_1, "field 'llCity1' and method 'onViewClicked'");
    target.llCity1 = finder.castView(view, R.id.ll_city_1, "field 'llCity1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_city_2, "field 'llCity2' and method 'onViewClicked'");
    target.llCity2 = finder.castView(view, R.id.ll_city_2, "field 'llCity2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_city_3, "field 'llCity3' and method 'onViewClicked'");
    target.llCity3 = finder.castView(view, R.id.ll_city_3, "field 'llCity3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The area rows follow the same pattern.
    view = finder.findRequiredView(source, R.id.ll_area_1, "field 'llArea1' and method 'onViewClicked'");
    target.llArea1 = finder.castView(view, R.id.ll_area_1, "field 'llArea1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_area_2, "field 'llArea2' and method 'onViewClicked'");
    target.llArea2 = finder.castView(view, R.id.ll_area_2, "field 'llArea2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_area_3, "field 'llArea3' and method 'onViewClicked'");
    target.llArea3 = finder.castView(view, R.id.ll_area_3, "field 'llArea3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The school rows are the last clickable rows. After them, only non-clickable views remain.
    view = finder.findRequiredView(source, R.id.ll_school_1, "field 'llSchool1' and method 'onViewClicked'");
    target.llSchool1 = finder.castView(view, R.id.ll_school_1, "field 'llSchool1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_school_2, "field 'llSchool2' and method 'onViewClicked'");
    target.llSchool2 = finder.castView(view, R.id.ll_school_2, "field 'llSchool2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_school_3, "field 'llSchool3' and method 'onViewClicked'");
    target.llSchool3 = finder.castView(view, R.id.ll_school_3, "field 'llSchool3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The fifteen check-mark images are bound without listeners. initView sets the `iv_checked`
    // image on the one whose number equals `select_positon`.
    target.iv_country_1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_1, "field 'iv_country_1'"), R.id.iv_country_1, "field 'iv_country_1'");
    target.iv_country_2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_2, "field 'iv_country_2'"), R.id.iv_country_2, "field 'iv_country_2'");
    target.iv_country_3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_3, "field 'iv_country_3'"), R.id.iv_country_3, "field 'iv_country_3'");
    target.iv_country_4 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_4, "field 'iv_country_4'"), R.id.iv_country_4, "field 'iv_country_4'");
    target.iv_country_5 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_5, "field 'iv_country_5'"), R.id.iv_country_5, "field 'iv_country_5'");
    target.iv_country_6 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_6, "field 'iv_country_6'"), R.id.iv_country_6, "field 'iv_country_6'");
    target.iv_country_7 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_7, "field 'iv_country_7'"), R.id.iv_country_7, "field 'iv_country_7'");
    target.iv_country_8 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_8, "field 'iv_country_8'"), R.id.iv_country_8, "field 'iv_country_8'");
    target.iv_country_9 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_9, "field 'iv_country_9'"), R.id.iv_country_9, "field 'iv_country_9'");
    target.iv_country_10 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_10, "field 'iv_country_10'"), R.id.iv_country_10, "field 'iv_country_10'");
    target.iv_country_11 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_11, "field 'iv_country_11'"), R.id.iv_country_11, "field 'iv_country_11'");
    target.iv_country_12 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_12, "field 'iv_country_12'"), R.id.iv_country_12, "field 'iv_country_12'");
    target.iv_country_13 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_13, "field 'iv_country_13'"), R.id.iv_country_13, "field 'iv_country_13'");
    target.iv_country_14 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_14, "field 'iv_country_14'"), R.id.iv_country_14, "field 'iv_country_14'");
    target.iv_country_15 = finder.castView((View) finder.findRequiredView(source, R.id.iv_country_15, "field 'iv_country_15'"), R.id.iv_country_15, "field 'iv_country_15'");
  }

  /**
   * Nulls each of the 36 fields in the order bind set them, so the dialog stops holding view
   * references once its view is torn down. Any code that touches these fields after unbind sees
   * null.
   */
  @Override
  public void unbind(T target) {
    target.llLevel = null;
    target.tvCountry = null;
    target.tvProvice = null;
    target.tvCity = null;
    target.tvArea = null;
    target.tvSchool = null;
    target.llCountry1 = null;
    target.llCountry2 = null;
    target.llCountry3 = null;
    target.llProvice1 = null;
    target.llProvice2 = null;
    target.llProvice3 = null;
    target.llCity1 = null;
    target.llCity2 = null;
    target.llCity3 = null;
    target.llArea1 = null;
    target.llArea2 = null;
    target.llArea3 = null;
    target.llSchool1 = null;
    target.llSchool2 = null;
    target.llSchool3 = null;
    target.iv_country_1 = null;
    target.iv_country_2 = null;
    target.iv_country_3 = null;
    target.iv_country_4 = null;
    target.iv_country_5 = null;
    target.iv_country_6 = null;
    target.iv_country_7 = null;
    target.iv_country_8 = null;
    target.iv_country_9 = null;
    target.iv_country_10 = null;
    target.iv_country_11 = null;
    target.iv_country_12 = null;
    target.iv_country_13 = null;
    target.iv_country_14 = null;
    target.iv_country_15 = null;
  }
}

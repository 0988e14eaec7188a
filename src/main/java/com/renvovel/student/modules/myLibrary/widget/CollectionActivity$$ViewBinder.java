/*
 * Binds seven CollectionActivity view fields to the views found by resource id, and clears them
 * again. bind looks up each id as required, then casts the view to the field's declared type,
 * passing the quoted field name for error messages. unbind sets the same seven fields back to
 * null, so the activity stops holding those views.
 */
package com.renvovel.student.modules.myLibrary.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time when the layout lacks the id, instead of leaving the
    // field null for a later crash.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tv_shoucang'");
    target.tv_shoucang = finder.castView(view, R.id.tv_shoucang, "field 'tv_shoucang'");
    view = finder.findRequiredView(source, R.id.tv_music, "field 'tv_music'");
    target.tv_music = finder.castView(view, R.id.tv_music, "field 'tv_music'");
    view = finder.findRequiredView(source, R.id.tv_art, "field 'tv_art'");
    target.tv_art = finder.castView(view, R.id.tv_art, "field 'tv_art'");
    view = finder.findRequiredView(source, R.id.img_tips, "field 'img_tips'");
    target.img_tips = finder.castView(view, R.id.img_tips, "field 'img_tips'");
  }

  /**
   * Any use of these fields after this call sees null, including a presenter callback that arrives
   * late.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.tv_shoucang = null;
    target.tv_music = null;
    target.tv_art = null;
    target.img_tips = null;
  }
}

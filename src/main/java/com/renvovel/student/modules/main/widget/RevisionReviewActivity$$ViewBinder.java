/*
 * Looks up four views by id in the source and stores each, cast to its field's type, into a
 * RevisionReviewActivity; unbind clears the same four fields.
 */
package com.renvovel.student.modules.main.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;

import magicindicator.MagicIndicator;

public class RevisionReviewActivity$$ViewBinder<T extends RevisionReviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, naming the quoted field, when its id is absent, so the
   * layout must contain all four ids; one view variable is reused for every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.main, "field 'reviewLayout'");
    target.reviewLayout = finder.castView(view, R.id.main, "field 'reviewLayout'");
    view = finder.findRequiredView(source, R.id.review_viewpager, "field 'reviewViewPager'");
    target.reviewViewPager = finder.castView(view, R.id.review_viewpager, "field 'reviewViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
  }

  /**
   * Clearing the fields drops the activity's references to its views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.reviewLayout = null;
    target.reviewViewPager = null;
    target.mTablayout = null;
  }
}

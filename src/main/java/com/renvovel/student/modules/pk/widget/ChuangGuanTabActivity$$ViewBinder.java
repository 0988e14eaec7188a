/*
 * Finds the four views of the ChuangGuanTabActivity layout by id and stores them in the activity's
 * fields, then clears those fields again on unbind.
 */
package com.renvovel.student.modules.pk.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

import magicindicator.MagicIndicator;

public class ChuangGuanTabActivity$$ViewBinder<T extends ChuangGuanTabActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView fails when its id is missing from the source layout, and castView
    // converts the found view to the type of the field it fills.
    target.al_main = finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
    target.mTablayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'"), R.id.tab_layout, "field 'mTablayout'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.img_review_reward_tips = finder.castView((View) finder.findRequiredView(source, R.id.img_review_reward_tips, "field 'img_review_reward_tips'"), R.id.img_review_reward_tips, "field 'img_review_reward_tips'");
  }

  /**
   * Nulls the same four fields bind filled, so the activity must not touch them after unbinding.
   */
  public void unbind(T target) {
    target.al_main = null;
    target.mTablayout = null;
    target.viewpager = null;
    target.img_review_reward_tips = null;
  }
}

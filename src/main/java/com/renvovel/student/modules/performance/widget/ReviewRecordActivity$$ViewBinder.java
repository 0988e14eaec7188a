/*
 * Attaches ReviewRecordActivity's six view fields to the views with the matching ids inside the
 * given source, and detaches them again. findRequiredView fails with an error naming the field
 * when a view is missing. castView checks each view against its field's type.
 */
package com.renvovel.student.modules.performance.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

import magicindicator.MagicIndicator;

public class ReviewRecordActivity$$ViewBinder<T extends ReviewRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.mTablayout = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'"), R.id.tab_layout, "field 'mTablayout'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        // parent and rl_check_date are declared as plain View, so their lookups skip the castView
        // step.
        target.parent = (View) finder.findRequiredView(source, R.id.kao_shi_parent, "field 'parent'");
        target.rl_check_date = (View) finder.findRequiredView(source, R.id.rl_check_date, "field 'rl_check_date'");
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    }

    /**
     * Sets each bound field back to null, so the activity stops holding its views. Any read of
     * these fields after this returns null.
     */
    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.mTablayout = null;
        target.mViewPager = null;
        target.parent = null;
        target.rl_check_date = null;
        target.toolbar_title = null;
    }
}

/*
 * Binds the tab bar and the page pager on PrimaryPracticeActivity: each required view is found by
 * id, cast to its type and stored. unbind sets both fields back to null.
 */
package com.renvovel.student.modules.practice.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PrimaryPracticeActivity$$ViewBinder<T extends PrimaryPracticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field in the error raised if the layout lacks this id; binding
        // then stops before the pager is looked up.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
        target.mTablayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        target.mTablayout = null;
        target.mViewPager = null;
    }
}

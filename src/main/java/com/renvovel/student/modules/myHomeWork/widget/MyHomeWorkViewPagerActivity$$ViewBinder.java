/*
 * Connects the homework tab container's layout to its activity by assigning five required views to
 * their fields; each lookup fails with a message naming the field if the view is absent. No
 * listeners are attached here, and unbind sets all five fields back to null.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class MyHomeWorkViewPagerActivity$$ViewBinder<T extends com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        // Kept as a plain View with no cast, so any view type at this id binds. The activity uses
        // it only as the anchor for its date popup.
        view = finder.findRequiredView(source, R.id.lin_home_word_parent, "field 'parent'");
        target.parent = view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
        target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        // Only the field is bound here; the activity attaches this view's click listener itself in
        // initEvent.
        view = finder.findRequiredView(source, R.id.rl_check_date, "field 'rl_check_date'");
        target.rl_check_date = finder.castView(view, R.id.rl_check_date, "field 'rl_check_date'");

    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.parent = null;
        target.mTablayout = null;
        target.mViewPager = null;
        target.rl_check_date = null;
    }
}

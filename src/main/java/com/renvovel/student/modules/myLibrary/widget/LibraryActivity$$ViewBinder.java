/*
 * Wires the seven views that LibraryActivity marks with @Bind to their fields from a layout
 * source, and clears them again on unbind.
 */
package com.renvovel.student.modules.myLibrary.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

import magicindicator.MagicIndicator;

public class LibraryActivity$$ViewBinder<T extends LibraryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up as a required view and then cast to the field's type. The quoted
     * field name is the text used in the error if the id is missing from the layout or the view
     * has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTablayout'");
        target.mTablayout = finder.castView(view, R.id.tab_layout, "field 'mTablayout'");
        view = finder.findRequiredView(source, R.id.tv_cuoti, "field 'tv_cuoti'");
        target.tv_cuoti = finder.castView(view, R.id.tv_cuoti, "field 'tv_cuoti'");
        view = finder.findRequiredView(source, R.id.tv_music, "field 'tv_music'");
        target.tv_music = finder.castView(view, R.id.tv_music, "field 'tv_music'");
        view = finder.findRequiredView(source, R.id.tv_art, "field 'tv_art'");
        target.tv_art = finder.castView(view, R.id.tv_art, "field 'tv_art'");
        view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear'");
        target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    }

    /**
     * Nulls every bound field so the activity no longer points at the layout's views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.al_main = null;
        target.mTablayout = null;
        target.tv_cuoti = null;
        target.tv_music = null;
        target.tv_art = null;
        target.tv_clear = null;
        target.mViewPager = null;
    }
}

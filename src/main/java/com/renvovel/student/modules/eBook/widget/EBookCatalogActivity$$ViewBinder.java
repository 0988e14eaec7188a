/*
 * Connects EBookCatalogActivity's app bar and start button to their views. bind looks each one up
 * by id in the given source, casts it and stores it on the target, and unbind clears both fields
 * so the activity no longer holds the views.
 */
package com.renvovel.student.modules.eBook.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class EBookCatalogActivity$$ViewBinder<T extends EBookCatalogActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.al_main = (AppBarLayout) finder.castView((View)finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.tv_start = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'"),R.id.tv_start, "field 'tv_start'");
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.tv_start = null;
    }

}

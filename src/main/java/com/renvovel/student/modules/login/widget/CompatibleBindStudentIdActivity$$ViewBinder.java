/*
 * Binds the activity's three layout views to its fields by id, and clears those same fields again
 * on unbind.
 */
package com.renvovel.student.modules.login.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class CompatibleBindStudentIdActivity$$ViewBinder<T extends com.renvovel.student.modules.login.widget.CompatibleBindStudentIdActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is looked up as required and cast to its field's type, so a missing or wrongly
     * typed view fails here. The quoted description names the field in the finder's error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.tv_ensure = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure'"), R.id.tv_ensure, "field 'tv_ensure'");
        target.et_modify = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'"), R.id.et_modify, "field 'et_modify'");
    }

    /**
     * Nulling the fields stops the target from holding the views once it has been unbound.
     */
    @Override public void unbind(T target) {
        target.al_main = null;
        target.tv_ensure = null;
        target.et_modify = null;
    }
}

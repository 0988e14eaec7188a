/*
 * Looks up six views by id in the fragment's layout and stores them in the fragment's fields;
 * unbind clears the same six fields.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class AcademicRecordsFragment$$ViewBinder<T extends AcademicRecordsFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws if source holds no view with that id, and the quoted text only names
     * the field in that error. castView converts the found view to the field's declared type.
     */
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.main, "field 'parent'");
        target.parent = finder.castView(view, R.id.main, "field 'parent'");

        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
        target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");

        view = finder.findRequiredView(source, R.id.rl_max, "field 'rl_max'");
        target.rl_max = finder.castView(view, R.id.rl_max, "field 'rl_max'");

        view = finder.findRequiredView(source, R.id.ll_show_pop, "field 'll_show_pop'");
        target.ll_show_pop = finder.castView(view, R.id.ll_show_pop, "field 'll_show_pop'");

        view = finder.findRequiredView(source, R.id.tv_study_stage, "field 'tv_study_stage'");
        target.tv_study_stage = finder.castView(view, R.id.tv_study_stage, "field 'tv_study_stage'");
    }

    /**
     * Nulls every bound reference so the fragment stops holding views after its layout is gone.
     * bind must run again before these fields are used.
     */
    public void unbind(T target) {

        target.parent = null;
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.rl_max = null;
        target.ll_show_pop = null;
        target.tv_study_stage = null;
    }
}

/*
 * Connects the week-homework screen's layout to its activity: each required view is looked up by
 * id and assigned to its field, and the lookup fails with a message naming the field if the view
 * is absent. Taps on the class-binding hint and on the homework-record entry both go to the
 * activity's click method through a debouncing listener. unbind clears the three field references,
 * but the listeners stay attached to their views.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class MyHomeWorkActivity$$ViewBinder<T extends com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // One lookup serves both the field and the click listener, which is why the message names
        // both.
        view = finder.findRequiredView(source, R.id.tv_bound, "field 'tv_bound' and method 'click'");
        target.tv_bound = finder.castView(view, R.id.tv_bound, "field 'tv_bound'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // tv_homework_record gets no field, so it is looked up only to attach the listener.
        view = finder.findRequiredView(source, R.id.tv_homework_record, "method 'click'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.recyclerView = null;
        target.tv_bound = null;
    }
}

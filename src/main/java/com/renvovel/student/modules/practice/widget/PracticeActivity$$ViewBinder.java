/*
 * Binds the practice list view on PracticeActivity: it finds the required view by id, casts it,
 * and stores it in the target's field. unbind clears that field.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class PracticeActivity$$ViewBinder<T extends PracticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field in the error raised if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.ev_practice_select, "field 'ev_practice_select'");
        target.ev_practice_select = (EasyRecyclerView) finder.castView(view, R.id.ev_practice_select, "field 'ev_practice_select'");
    }

    @Override public void unbind(T target) {
        target.ev_practice_select = null;
    }
}

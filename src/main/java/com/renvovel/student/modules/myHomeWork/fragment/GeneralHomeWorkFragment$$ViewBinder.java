/*
 * Binds the fragment's recycler view and hint text view from the source view, and routes clicks on
 * the text view to the fragment's click method. unbind sets both fields back to null, so the
 * fragment's view references hold only between bind and unbind.
 */
package com.renvovel.student.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class GeneralHomeWorkFragment$$ViewBinder<T extends GeneralHomeWorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes the required lookup fail at bind time instead of leaving the field
        // null.
        target.recyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_bound, "field 'tv_bound' and method 'click'");
        target.tv_bound = (TextView) finder.castView(view, R.id.tv_bound, "field 'tv_bound'");
        // The debouncing listener drops a click that arrives right after another, so click runs
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tv_bound = null;
    }
}

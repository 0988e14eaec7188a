/*
 * Binds the exam list screen's fields to the views of its inflated layout and releases them again.
 * bind finds each required view by id through the Finder and casts it into the matching field of
 * the target. On the two tab rows it also installs a click listener that forwards to tabOnClick.
 * unbind nulls the same ten fields so the screen's views are no longer referenced after teardown.
 */
package com.renvovel.student.modules.simulation.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class RevisionExamActivity$$ViewBinder<T extends RevisionExamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so every id bound here must exist in the screen's layout.
        target.al_main = finder.castView(finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.parent = finder.castView(finder.findRequiredView(source, R.id.lin_exam_parent, "field 'parent'"), R.id.lin_exam_parent, "field 'parent'");
        View view;
        // The view is kept in a local so that the same instance is stored in the field and also
        // gets the click listener.
        view = finder.findRequiredView(source, R.id.lin_exam_type_diff, "field 'lin_exam_type_diff' and method 'tabOnClick'");
        target.lin_exam_type_diff = finder.castView(view, R.id.lin_exam_type_diff, "field 'lin_exam_type_diff'");
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable has run, so a rapid double tap calls tabOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tabOnClick(v);
            }
        });
        target.tv_exam_type_diff = finder.castView(finder.findRequiredView(source, R.id.tv_exam_type_diff, "field 'tv_exam_type_diff'"), R.id.tv_exam_type_diff, "field 'tv_exam_type_diff'");
        target.img_exam_type_diff = finder.castView(finder.findRequiredView(source, R.id.img_exam_type_diff, "field 'img_exam_type_diff'"), R.id.img_exam_type_diff, "field 'img_exam_type_diff'");
        view = finder.findRequiredView(source, R.id.lin_exam_grade, "field 'lin_exam_grade' and method 'tabOnClick'");
        target.lin_exam_grade = finder.castView(view, R.id.lin_exam_grade, "field 'lin_exam_grade'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tabOnClick(v);
            }
        });
        target.tv_exam_grade = finder.castView(finder.findRequiredView(source, R.id.tv_exam_grade, "field 'tv_exam_grade'"), R.id.tv_exam_grade, "field 'tv_exam_grade'");
        target.img_exam_grade = finder.castView(finder.findRequiredView(source, R.id.img_exam_grade, "field 'img_exam_grade'"), R.id.img_exam_grade, "field 'img_exam_grade'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView_exam, "field 'recyclerView'"), R.id.recyclerView_exam, "field 'recyclerView'");
        target.img_filter = finder.castView(finder.findRequiredView(source, R.id.img_filter, "field 'img_filter'"), R.id.img_filter, "field 'img_filter'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to their
        // views.
        target.al_main = null;
        target.parent = null;
        target.lin_exam_type_diff = null;
        target.tv_exam_type_diff = null;
        target.img_exam_type_diff = null;
        target.lin_exam_grade = null;
        target.tv_exam_grade = null;
        target.img_exam_grade = null;
        target.recyclerView = null;
        target.img_filter = null;
    }
}

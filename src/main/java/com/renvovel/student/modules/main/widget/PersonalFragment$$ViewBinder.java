/*
 * Connects the views of PersonalFragment's layout to its fields and sends their clicks to its
 * single click method. bind looks up each id in source through the ButterKnife Finder and casts it
 * into the matching field. For seven ids it also installs a debouncing listener that forwards to
 * target.click. unbind clears the eleven fields again. The ids rl_feedback, rl_about, rl_teacher
 * and rl_tel get a listener only, with no field.
 */
package com.renvovel.student.modules.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error instead of returning null when the layout lacks the
        // id. The string names the field and method it was needed for, so the error can say which
        // one broke.
        view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'click'");
        // castView checks that the found view fits the field's declared type, here
        // CircleImageView, and reports a mismatch using the same description.
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class forwards to the same target.click, which switches
                // on the clicked view's id to pick the action.
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
        target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
        target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
        view = finder.findRequiredView(source, R.id.rl_stu_number, "field 'rl_stu_number' and method 'click'");
        target.rl_stu_number = finder.castView(view, R.id.rl_stu_number, "field 'rl_stu_number'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'");
        target.tv_teacher = finder.castView(view, R.id.tv_teacher, "field 'tv_teacher'");
        view = finder.findRequiredView(source, R.id.tv_stu_number_1, "field 'tv_stu_number_1'");
        target.tv_stu_number_1 = finder.castView(view, R.id.tv_stu_number_1, "field 'tv_stu_number_1'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
        target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
        view = finder.findRequiredView(source, R.id.tv_classroom, "field 'tv_classroom'");
        target.tv_classroom = finder.castView(view, R.id.tv_classroom, "field 'tv_classroom'");
        view = finder.findRequiredView(source, R.id.tv_stu_no_red, "field 'tv_stu_no_red'");
        target.tv_stu_no_red = finder.castView(view, R.id.tv_stu_no_red, "field 'tv_stu_no_red'");
        view = finder.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'click'");
        target.iv_set = finder.castView(view, R.id.iv_set, "field 'iv_set'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Feedback, about, teacher and phone rows have no field in the fragment; they are looked
        // up only so a click listener can be attached.
        view = finder.findRequiredView(source, R.id.rl_feedback, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_about, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_teacher, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tel, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.photo = null;
        target.tv_name = null;
        target.tv_tel = null;
        target.tv_account = null;
        target.rl_stu_number = null;
        target.tv_teacher = null;
        target.tv_stu_number_1 = null;
        target.tv_school = null;
        target.tv_classroom = null;
        target.tv_stu_no_red = null;
        target.iv_set = null;
    }
}

/*
 * Binds the activity's required add-friend FrameLayout by id on bind and clears that field on
 * unbind; ButterKnife throws if the view is missing, naming the field in its message.
 */
package com.renvovel.student.modules.main.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class StudentChatActivity$$ViewBinder<T extends StudentChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_add_friend, "field 'fl_add_friend'");
        target.fl_add_friend = finder.<FrameLayout>castView(view, R.id.fl_add_friend, "field 'fl_add_friend'");
    }

    @Override public void unbind(T target) {
        target.fl_add_friend = null;
    }
}

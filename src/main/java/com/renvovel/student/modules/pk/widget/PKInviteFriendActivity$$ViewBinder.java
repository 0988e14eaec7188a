/*
 * Connects PKInviteFriendActivity's al_main and rl_add_new_friend fields to their views by id,
 * casting each one to the field's type, and nulls both on unbind. findRequiredView throws if the
 * layout lacks either id.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PKInviteFriendActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PKInviteFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.rl_add_new_friend, "field 'rl_add_new_friend'");
        target.rl_add_new_friend = finder.castView(view, R.id.rl_add_new_friend, "field 'rl_add_new_friend'");
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.rl_add_new_friend = null;
    }
}

/*
 * Connects the activity's layout to its fields: bind looks up three required views by id, casts
 * them into the target's fields and attaches a click handler to the delete view, while unbind
 * clears those fields.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CustomeEditText;

public class FriendMoreSettingActivity$$ViewBinder<T extends FriendMoreSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.et_modify, "field 'et_modify'");
    target.et_modify = finder.castView(view, R.id.et_modify, "field 'et_modify'");
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure'");
    target.tv_ensure = finder.castView(view, R.id.tv_ensure, "field 'tv_ensure'");
    // The delete view is looked up only to attach a listener and is not stored on the target;
    // findRequiredView throws if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_delete_friend, "method 'click'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the three view fields are cleared; the click listener stays attached to its view.
    target.al_main = null;
    target.et_modify = null;
    target.tv_ensure = null;
  }
}

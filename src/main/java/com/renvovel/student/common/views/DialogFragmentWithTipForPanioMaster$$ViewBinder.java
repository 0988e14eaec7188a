/*
 * Binds the three text views, the title and the reward list of a
 * DialogFragmentWithTipForPanioMaster layout into the fragment's fields, and sends debounced
 * tv_right taps to its click method. unbind clears the same fields.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentWithTipForPanioMaster$$ViewBinder<T extends DialogFragmentWithTipForPanioMaster> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing tv_right reports
    // both of its uses.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_message = finder.castView(finder.<View>findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.tv_message_tip = finder.castView(finder.<View>findRequiredView(source, R.id.tv_message_tip, "field 'tv_message_tip'"), R.id.tv_message_tip, "field 'tv_message_tip'");
    // castView fails with the quoted description unless the view with id list_panio_master is of
    // the field's declared type, so the layout must use that list type.
    target.tipRecylerView = finder.castView(finder.<View>findRequiredView(source, R.id.list_panio_master, "field 'tipRecylerView'"), R.id.list_panio_master, "field 'tipRecylerView'");
    target.text_title = finder.castView(finder.<View>findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
  }

  @Override public void unbind(T target) {
    target.tv_right = null;
    target.tv_message = null;
    target.tv_message_tip = null;
    target.tipRecylerView = null;
    target.text_title = null;
  }
}

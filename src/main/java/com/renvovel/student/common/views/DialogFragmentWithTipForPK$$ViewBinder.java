/*
 * Binds the seven views of a DialogFragmentWithTipForPK layout into the fragment's fields by
 * resource id, and sends taps on tv_right to the fragment's click method. bind must run before the
 * fragment touches any of those fields. unbind clears the same fields so the fragment holds no
 * views after teardown.
 */
package com.renvovel.student.common.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentWithTipForPK$$ViewBinder<T extends DialogFragmentWithTipForPK> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so every listed id must exist in it.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // The debouncing listener ignores a tap that comes while an earlier one is still being
    // handled, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_message = finder.castView(finder.<View>findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
    target.tv_message_tip = finder.castView(finder.<View>findRequiredView(source, R.id.tv_message_tip, "field 'tv_message_tip'"), R.id.tv_message_tip, "field 'tv_message_tip'");
    target.tipRecylerView = finder.castView(finder.<View>findRequiredView(source, R.id.recyclerView_pk_tip, "field 'tipRecylerView'"), R.id.recyclerView_pk_tip, "field 'tipRecylerView'");
    target.text_title = finder.castView(finder.<View>findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
    target.clear_tv = finder.castView(finder.<View>findRequiredView(source, R.id.clear_tv, "field 'clear_tv'"), R.id.clear_tv, "field 'clear_tv'");
    target.iv_pull_down = finder.castView(finder.<View>findRequiredView(source, R.id.iv_pull_down, "field 'iv_pull_down'"), R.id.iv_pull_down, "field 'iv_pull_down'");
  }

  @Override public void unbind(T target) {
    target.tv_right = null;
    target.tv_message = null;
    target.tv_message_tip = null;
    target.tipRecylerView = null;
    target.text_title = null;
    target.clear_tv = null;
    target.iv_pull_down = null;
  }
}

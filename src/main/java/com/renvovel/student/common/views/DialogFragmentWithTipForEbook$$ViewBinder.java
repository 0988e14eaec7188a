/*
 * Binds the e-book tip dialog's right button, reward text and title from the inflated view into
 * its fields. Clicks on the right button go to the dialog's click method through a debouncing
 * listener, and unbind clears all three fields.
 */
package com.renvovel.student.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class DialogFragmentWithTipForEbook$$ViewBinder<T extends com.renvovel.student.common.views.DialogFragmentWithTipForEbook> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If tv_right, tv_ebook_reward or text_title is missing from the layout, binding throws and
    // names the field.
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'click'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tv_ebook_reward = finder.castView((View) finder.findRequiredView(source, R.id.tv_ebook_reward, "field 'tv_ebook_reward'"), R.id.tv_ebook_reward, "field 'tv_ebook_reward'");
    target.text_title = finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'text_title'"), R.id.text_title, "field 'text_title'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views. The click listener stays attached to the old view
    // rather than to the target.
    target.tv_right = null;
    target.tv_ebook_reward = null;
    target.text_title = null;
  }
}

/*
 * Assigns the required app_start_view view found in the source to the AppStart target's field on
 * bind, and sets that field back to null on unbind.
 */
package com.renvovel.student;

import android.view.View;

import butterknife.ButterKnife;

public class AppStart$$ViewBinder<T extends AppStart> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_start_view, "field 'app_start_view'");
    target.app_start_view = view;
  }

  @Override
  public void unbind(T target) {
    target.app_start_view = null;
  }
}

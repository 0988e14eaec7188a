/*
 * Binds the cache-clearing screen's views. `bind` finds the app bar, the clear button and the
 * cleaning view by id and stores each in the target's fields. The view with id `sinking` goes into
 * the field `cleanView`. `unbind` nulls all three, and a missing id makes `bind` fail.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CleanView;

public class ClearMemoryActivity$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.ClearMemoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear'");
    target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
    view = finder.findRequiredView(source, R.id.sinking, "field 'cleanView'");
    target.cleanView = finder.castView(view, R.id.sinking, "field 'cleanView'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.tv_clear = null;
    target.cleanView = null;
  }
}

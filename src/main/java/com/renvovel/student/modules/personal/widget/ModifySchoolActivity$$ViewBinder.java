/*
 * Binds the school-picking screen's app bar, search box and school list to the activity's fields.
 * bind finds each view by id in the source, casts it to the field's type and assigns it. unbind
 * sets the same three fields back to null so the activity stops holding the views.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class ModifySchoolActivity$$ViewBinder<T extends ModifySchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: the quoted text names the field in the error raised if the layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.al_main = null;
    target.search = null;
    target.recyclerView = null;
  }
}

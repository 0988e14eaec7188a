/*
 * Binds the Q&A list screen's toolbar title and list to the activity's fields by looking each view
 * up by id and casting it; unbind clears both fields.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class QaDetailListActivity$$ViewBinder<T extends QaDetailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The recyclerView field is bound to the view whose id is recyclerView_qa.
    view = finder.findRequiredView(source, R.id.recyclerView_qa, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_qa, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.recyclerView = null;
  }
}

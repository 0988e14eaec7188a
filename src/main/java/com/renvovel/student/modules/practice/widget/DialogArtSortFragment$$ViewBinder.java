/*
 * Binds DialogArtSortFragment's sort layout and two text views by resource id through
 * ButterKnife's Finder. Each view is cast to the field's type, and the quoted field name appears
 * in the error if a view is missing. unbind clears the same three fields so the fragment keeps no
 * view references.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.SortPictureLayout;

public class DialogArtSortFragment$$ViewBinder<T extends DialogArtSortFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; castView then checks the view
    // against the field's type.
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'mSortPictureLayout'");
    target.mSortPictureLayout = (SortPictureLayout) finder.castView(view, R.id.sort_layout, "field 'mSortPictureLayout'");
    view = finder.findRequiredView(source, R.id.tv_reback, "field 'tv_reback'");
    target.tv_reback = (TextView) finder.castView(view, R.id.tv_reback, "field 'tv_reback'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
  }

  @Override public void unbind(T target) {
    target.mSortPictureLayout = null;
    target.tv_reback = null;
    target.tv_cancel = null;
  }
}

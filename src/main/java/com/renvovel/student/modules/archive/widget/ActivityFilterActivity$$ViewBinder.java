/*
 * Copies the views of an ActivityFilterActivity layout into the activity's fields, and clears them
 * again. bind looks up each of twelve ids in source, casts the found view to the field's declared
 * type and stores it. unbind sets the same twelve fields to null, so bind must come first. A field
 * added to one method needs a matching line in the other. The fields are written directly, so they
 * must stay non-private and in this package.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class ActivityFilterActivity$$ViewBinder<T extends com.renvovel.student.modules.archive.widget.ActivityFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. Each pair of lines finds the view, then casts it
    // before assigning.
    View view;
    // findRequiredView fails with the quoted "field 'al_main'" text in its message when the id is
    // absent from the layout. A missing view therefore stops binding instead of leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.text_music, "field 'text_music'");
    target.text_music = finder.castView(view, R.id.text_music, "field 'text_music'");
    view = finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'");
    target.text_paint = finder.castView(view, R.id.text_paint, "field 'text_paint'");
    view = finder.findRequiredView(source, R.id.text_going, "field 'text_going'");
    target.text_going = finder.castView(view, R.id.text_going, "field 'text_going'");
    view = finder.findRequiredView(source, R.id.text_end, "field 'text_end'");
    target.text_end = finder.castView(view, R.id.text_end, "field 'text_end'");
    view = finder.findRequiredView(source, R.id.text_sheng, "field 'text_sheng'");
    target.text_sheng = finder.castView(view, R.id.text_sheng, "field 'text_sheng'");
    view = finder.findRequiredView(source, R.id.text_shi, "field 'text_shi'");
    target.text_shi = finder.castView(view, R.id.text_shi, "field 'text_shi'");
    view = finder.findRequiredView(source, R.id.text_ban, "field 'text_ban'");
    target.text_ban = finder.castView(view, R.id.text_ban, "field 'text_ban'");
    view = finder.findRequiredView(source, R.id.text_qu, "field 'text_qu'");
    target.text_qu = finder.castView(view, R.id.text_qu, "field 'text_qu'");
    view = finder.findRequiredView(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
    target.tv_grow_up_filter = finder.castView(view, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
    view = finder.findRequiredView(source, R.id.ed_key, "field 'ed_key'");
    target.ed_key = finder.castView(view, R.id.ed_key, "field 'ed_key'");
  }

  @Override
  public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.text_music = null;
    target.text_paint = null;
    target.text_going = null;
    target.text_end = null;
    target.text_sheng = null;
    target.text_shi = null;
    target.text_ban = null;
    target.text_qu = null;
    target.tv_grow_up_filter = null;
    target.ed_key = null;
  }
}

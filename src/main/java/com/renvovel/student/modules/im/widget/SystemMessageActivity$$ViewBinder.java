/*
 * Binds the seven view fields of SystemMessageActivity to their layout views by id through
 * ButterKnife's Finder, and clears them again on unbind. bind looks up each id as a required view
 * and casts it to the field's declared type. The description string passed with each call is what
 * the Finder can report when a view is missing or has the wrong type. unbind nulls the same seven
 * fields, so the activity keeps no view references afterwards.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view for one id inside source and then casts it to the field
   * type. The lookups do not depend on each other, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = (RelativeLayout) finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.recyclerView_chat, "field 'recyclerView_chat'");
    target.recyclerView_chat = (EasyRecyclerView) finder.castView(view, R.id.recyclerView_chat, "field 'recyclerView_chat'");
    view = finder.findRequiredView(source, R.id.rl_clear_message, "field 'rl_clear_message'");
    target.rl_clear_message = (RelativeLayout) finder.castView(view, R.id.rl_clear_message, "field 'rl_clear_message'");
    view = finder.findRequiredView(source, R.id.rl_search_sys_message, "field 'rl_search_sys_message'");
    target.rl_search_sys_message = (RelativeLayout) finder.castView(view, R.id.rl_search_sys_message, "field 'rl_search_sys_message'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = (EditText) finder.castView(view, R.id.edit_search, "field 'edit_search'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here keeps its
   * view after unbinding.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.recyclerView_chat = null;
    target.rl_clear_message = null;
    target.rl_search_sys_message = null;
    target.edit_search = null;
    target.textView = null;
  }
}

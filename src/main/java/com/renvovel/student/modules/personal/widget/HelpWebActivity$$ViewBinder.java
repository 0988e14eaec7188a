/*
 * Connects a HelpWebActivity to its tab bar views: bind looks up the app bar, the toolbar layout
 * and, for each of the help and feedback tabs, the clickable row, its label and its indicator
 * view, storing each into the activity's package-visible fields; unbind nulls all eight. A missing
 * id makes findRequiredView fail.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class HelpWebActivity$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.HelpWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    target.rel_tool_bar = finder.castView(view, R.id.rel_tool_bar, "field 'rel_tool_bar'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'll_help'");
    target.ll_help = finder.castView(view, R.id.ll_help, "field 'll_help'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tv_help'");
    target.tv_help = finder.castView(view, R.id.tv_help, "field 'tv_help'");
    view = finder.findRequiredView(source, R.id.v_help, "field 'v_help'");
    // The indicator fields are declared as plain View, so the found view is stored without a
    // castView check.
    target.v_help = view;
    view = finder.findRequiredView(source, R.id.ll_feed, "field 'll_feed'");
    target.ll_feed = finder.castView(view, R.id.ll_feed, "field 'll_feed'");
    view = finder.findRequiredView(source, R.id.tv_feed, "field 'tv_feed'");
    target.tv_feed = finder.castView(view, R.id.tv_feed, "field 'tv_feed'");
    view = finder.findRequiredView(source, R.id.v_feed, "field 'v_feed'");
    target.v_feed = view;
  }

  /**
   * Clearing the fields drops the activity's references to its views; nothing else is released
   * here.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.rel_tool_bar = null;
    target.ll_help = null;
    target.tv_help = null;
    target.v_help = null;
    target.ll_feed = null;
    target.tv_feed = null;
    target.v_feed = null;
  }
}

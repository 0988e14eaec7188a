/*
 * Connects DiscussionDetailActivity's layout to its fields and its click handler. bind finds each
 * required view by id in source, casts it to the field's type and stores it on target. It also
 * attaches a debouncing click listener to eight views: tv_delete_dis, tb_shield and six rl_ rows.
 * Every listener calls target.click with the tapped view, so click tells them apart by id. unbind
 * clears the seven view fields again.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

import widget.togglebutton.ToggleButton;

public class DiscussionDetailActivity$$ViewBinder<T extends DiscussionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so a renamed layout id fails here at bind time rather than as a later
    // null.
    target.al_main = finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
    target.easyRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_discussion_detail, "field 'easyRecyclerView'"), R.id.recyclerView_discussion_detail, "field 'easyRecyclerView'");
    View view;
    // One lookup serves both the field and the listener, which is why the description names both
    // the field and method 'click'.
    view = finder.findRequiredView(source, R.id.tv_delete_dis, "field 'tv_delete_dis' and method 'click'");
    target.tv_delete_dis = finder.castView(view, R.id.tv_delete_dis, "field 'tv_delete_dis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Each listener captures the final target, so clicks keep reaching the same activity
        // instance after bind returns.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_shield, "field 'tb_shield' and method 'click'");
    target.tb_shield = finder.castView(view, R.id.tb_shield, "field 'tb_shield'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    target.tv_all_member = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_member, "field 'tv_all_member'"), R.id.tv_all_member, "field 'tv_all_member'");
    target.tv_dis_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_dis_name, "field 'tv_dis_name'"), R.id.tv_dis_name, "field 'tv_dis_name'");
    target.tv_dis_mark_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_dis_mark_name, "field 'tv_dis_mark_name'"), R.id.tv_dis_mark_name, "field 'tv_dis_mark_name'");
    // These row containers have no field; they are looked up only to receive the shared click
    // listener.
    view = finder.findRequiredView(source, R.id.rl_all_member, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dis_name, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_card, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shield, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_chat_record, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_message, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind still reference target for as long as
   * the views hold them.
   */
  @Override public void unbind(T target) {
    target.al_main = null;
    target.easyRecyclerView = null;
    target.tv_delete_dis = null;
    target.tb_shield = null;
    target.tv_all_member = null;
    target.tv_dis_name = null;
    target.tv_dis_mark_name = null;
  }
}

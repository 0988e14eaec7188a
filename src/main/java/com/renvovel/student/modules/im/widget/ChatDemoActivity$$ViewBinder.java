/*
 * Binds the chat screen's views to the matching fields of a ChatDemoActivity and wires three of
 * those views to its click method. bind looks up each view by id in the source, casts it to the
 * field's type and stores it, setting a click listener right after the lookup for the views that
 * need one. unbind later clears the same view fields.
 */
package com.renvovel.student.modules.im.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

public class ChatDemoActivity$$ViewBinder<T extends ChatDemoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the source, and castView throws if
   * the view's class does not fit the field, so one missing or mismatched view in the layout stops
   * the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btn_more'");
    target.btn_more = finder.castView(view, R.id.btn_more, "field 'btn_more'");
    view = finder.findRequiredView(source, R.id.recyclerView_chat, "field 'recyclerView_chat'");
    target.recyclerView_chat = finder.castView(view, R.id.recyclerView_chat, "field 'recyclerView_chat'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.sv_more, "field 'sv_more'");
    target.sv_more = finder.castView(view, R.id.sv_more, "field 'sv_more'");
    view = finder.findRequiredView(source, R.id.ib_inputmethod, "field 'ib_inputmethod'");
    target.ib_inputmethod = finder.castView(view, R.id.ib_inputmethod, "field 'ib_inputmethod'");
    view = finder.findRequiredView(source, R.id.image_to_friend_setting, "field 'image_to_friend_setting'");
    target.image_to_friend_setting = finder.castView(view, R.id.image_to_friend_setting, "field 'image_to_friend_setting'");
    // The description string names both the field and the method, so a failure message shows that
    // this view serves as a field and as a click target.
    view = finder.findRequiredView(source, R.id.rl_to_friend_setting, "field 'rl_to_friend_setting' and method 'click'");
    target.rl_to_friend_setting = finder.castView(view, R.id.rl_to_friend_setting, "field 'rl_to_friend_setting'");
    // The debouncing listener drops a second click that arrives before the first one's re-enable
    // runs, so a quick double tap calls click once; click tells the views apart by the View it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_send, "field 'ib_send'");
    target.ib_send = finder.castView(view, R.id.ib_send, "field 'ib_send'");
    view = finder.findRequiredView(source, R.id.viewpage_face, "field 'viewpage_face'");
    target.viewpage_face = finder.castView(view, R.id.viewpage_face, "field 'viewpage_face'");
    view = finder.findRequiredView(source, R.id.fl_face, "field 'fl_face'");
    target.fl_face = finder.castView(view, R.id.fl_face, "field 'fl_face'");
    view = finder.findRequiredView(source, R.id.ib_face, "field 'ib_face'");
    target.ib_face = finder.castView(view, R.id.ib_face, "field 'ib_face'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
    target.ll_input = finder.castView(view, R.id.ll_input, "field 'll_input'");
    // The id and the field name differ here, so searching for one will not find the other.
    view = finder.findRequiredView(source, R.id.rl_emotion, "field 'mEmotionLayout'");
    target.mEmotionLayout = finder.castView(view, R.id.rl_emotion, "field 'mEmotionLayout'");
    view = finder.findRequiredView(source, R.id.rl_selecet_pic, "field 'rl_selecet_pic' and method 'click'");
    target.rl_selecet_pic = finder.castView(view, R.id.rl_selecet_pic, "field 'rl_selecet_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.content_chat_demo, "field 'content_chat_demo'");
    target.content_chat_demo = finder.castView(view, R.id.content_chat_demo, "field 'content_chat_demo'");
    // This view is only a click target: no field keeps it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_camera, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.et_content = null;
    target.btn_more = null;
    target.recyclerView_chat = null;
    target.toolbar_title = null;
    target.sv_more = null;
    target.ib_inputmethod = null;
    target.image_to_friend_setting = null;
    target.rl_to_friend_setting = null;
    target.ib_send = null;
    target.viewpage_face = null;
    target.fl_face = null;
    target.ib_face = null;
    target.ll_input = null;
    target.mEmotionLayout = null;
    target.rl_selecet_pic = null;
    target.recyclerView = null;
    target.content_chat_demo = null;
  }
}

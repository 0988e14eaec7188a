/*
 * Connects the views of the guess-word ranking screen to the activity's eight fields through
 * ButterKnife's ViewBinder contract. bind looks up each view by resource id in the given source
 * and casts it to the field's declared type. unbind clears the same eight fields so the activity
 * no longer holds those views.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;

public class GuessWordBillActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.GuessWordBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the id, then castView converts it to the
   * field's type. The quoted "field '...'" text names the field in the error ButterKnife reports
   * when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_guess_word_bill, "field 'activity_guess_word_bill'");
    target.activity_guess_word_bill = finder.castView(view, R.id.activity_guess_word_bill, "field 'activity_guess_word_bill'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'text_user_name'");
    target.text_user_name = finder.castView(view, R.id.text_user_name, "field 'text_user_name'");
    view = finder.findRequiredView(source, R.id.text_user_school, "field 'text_user_school'");
    target.text_user_school = finder.castView(view, R.id.text_user_school, "field 'text_user_school'");
    view = finder.findRequiredView(source, R.id.text_user_bill, "field 'text_user_bill'");
    target.text_user_bill = finder.castView(view, R.id.text_user_bill, "field 'text_user_bill'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    target.image_head = finder.castView(view, R.id.image_head, "field 'image_head'");
    view = finder.findRequiredView(source, R.id.listview_guess_word_bill, "field 'listview_guess_word_bill'");
    target.listview_guess_word_bill = finder.castView(view, R.id.listview_guess_word_bill, "field 'listview_guess_word_bill'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
  }

  /**
   * Clears every field that bind set, so this must stay in step with bind when a binding is added
   * or removed.
   */
  @Override public void unbind(T target) {
    target.activity_guess_word_bill = null;
    target.text_user_name = null;
    target.text_user_school = null;
    target.text_user_bill = null;
    target.iv_click = null;
    target.image_head = null;
    target.listview_guess_word_bill = null;
    target.iv_share = null;
  }
}

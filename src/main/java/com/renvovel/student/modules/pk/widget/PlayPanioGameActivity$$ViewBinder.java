/*
 * Attaches the view fields of a PlayPanioGameActivity to the views in its inflated layout, and
 * later detaches them. bind searches the source through the ButterKnife Finder for each id, casts
 * the result to the field's declared type and stores it on the target. unbind writes null back
 * into the same fields. The fields hold views only between a bind and the next unbind. The layout
 * must contain every id listed here, because no lookup is optional: one root, twenty view_blood
 * views, four numbered groups of lane controls and images, and the score, pause and click widgets.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

/**
 * Generic in T so that one binder serves PlayPanioGameActivity and any subclass of it. Because it
 * writes the target's fields directly, none of those fields may be private.
 */
public class PlayPanioGameActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PlayPanioGameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. It only carries the found view into the
    // assignment or cast on the line after.
    View view;
    // Lookups run strictly top to bottom. If an id is missing from the layout, every field above
    // it is already set and every field below it stays null. The root RelativeLayout comes first,
    // so a failure here leaves the target untouched.
    view = (View) finder.findRequiredView(source, R.id.activity_play_panio_game, "field 'activity_play_panio_game'");
    target.activity_play_panio_game = (RelativeLayout) finder.castView(view, R.id.activity_play_panio_game, "field 'activity_play_panio_game'");
    view = (View) finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    view = (View) finder.findRequiredView(source, R.id.text_perfect, "field 'text_perfect'");
    target.text_perfect = (ImageView) finder.castView(view, R.id.text_perfect, "field 'text_perfect'");
    // All twenty view_blood fields are declared as plain View, so the found view is stored with no
    // castView call. Narrowing one of these fields to a more specific type would need a cast like
    // the other fields.
    view = (View) finder.findRequiredView(source, R.id.view_blood_1, "field 'view_blood_1'");
    target.view_blood_1 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_2, "field 'view_blood_2'");
    target.view_blood_2 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_3, "field 'view_blood_3'");
    target.view_blood_3 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_4, "field 'view_blood_4'");
    target.view_blood_4 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_5, "field 'view_blood_5'");
    target.view_blood_5 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_6, "field 'view_blood_6'");
    target.view_blood_6 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_7, "field 'view_blood_7'");
    target.view_blood_7 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_8, "field 'view_blood_8'");
    target.view_blood_8 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_9, "field 'view_blood_9'");
    target.view_blood_9 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_10, "field 'view_blood_10'");
    target.view_blood_10 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_11, "field 'view_blood_11'");
    target.view_blood_11 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_12, "field 'view_blood_12'");
    target.view_blood_12 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_13, "field 'view_blood_13'");
    target.view_blood_13 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_14, "field 'view_blood_14'");
    target.view_blood_14 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_15, "field 'view_blood_15'");
    target.view_blood_15 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_16, "field 'view_blood_16'");
    target.view_blood_16 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_17, "field 'view_blood_17'");
    target.view_blood_17 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_18, "field 'view_blood_18'");
    target.view_blood_18 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_19, "field 'view_blood_19'");
    target.view_blood_19 = view;
    view = (View) finder.findRequiredView(source, R.id.view_blood_20, "field 'view_blood_20'");
    target.view_blood_20 = view;
    // ll_paodao and ll_button must be LinearLayouts in the layout, and the four listview_paodao
    // entries must be RelativeLayouts. castView rejects any other type, and it names the field in
    // the error.
    view = (View) finder.findRequiredView(source, R.id.ll_paodao, "field 'll_paodao'");
    target.ll_paodao = (LinearLayout) finder.castView(view, R.id.ll_paodao, "field 'll_paodao'");
    view = (View) finder.findRequiredView(source, R.id.ll_button, "field 'll_button'");
    target.ll_button = (LinearLayout) finder.castView(view, R.id.ll_button, "field 'll_button'");
    view = (View) finder.findRequiredView(source, R.id.listview_paodao1, "field 'listview_paodao1'");
    target.listview_paodao1 = (RelativeLayout) finder.castView(view, R.id.listview_paodao1, "field 'listview_paodao1'");
    view = (View) finder.findRequiredView(source, R.id.listview_paodao2, "field 'listview_paodao2'");
    target.listview_paodao2 = (RelativeLayout) finder.castView(view, R.id.listview_paodao2, "field 'listview_paodao2'");
    view = (View) finder.findRequiredView(source, R.id.listview_paodao3, "field 'listview_paodao3'");
    target.listview_paodao3 = (RelativeLayout) finder.castView(view, R.id.listview_paodao3, "field 'listview_paodao3'");
    view = (View) finder.findRequiredView(source, R.id.listview_paodao4, "field 'listview_paodao4'");
    target.listview_paodao4 = (RelativeLayout) finder.castView(view, R.id.listview_paodao4, "field 'listview_paodao4'");
    // button_test must be a real Button, and scrollView must be a ScrollView. Both are single
    // widgets outside the numbered groups.
    view = (View) finder.findRequiredView(source, R.id.button_test, "field 'button_test'");
    target.button_test = (Button) finder.castView(view, R.id.button_test, "field 'button_test'");
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The four button_paodao fields are cast to TextView, not Button. The layout may therefore use
    // a TextView or any subclass of it, and Button is one such subclass.
    view = (View) finder.findRequiredView(source, R.id.button_paodao1, "field 'button_paodao1'");
    target.button_paodao1 = (TextView) finder.castView(view, R.id.button_paodao1, "field 'button_paodao1'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao2, "field 'button_paodao2'");
    target.button_paodao2 = (TextView) finder.castView(view, R.id.button_paodao2, "field 'button_paodao2'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao3, "field 'button_paodao3'");
    target.button_paodao3 = (TextView) finder.castView(view, R.id.button_paodao3, "field 'button_paodao3'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao4, "field 'button_paodao4'");
    target.button_paodao4 = (TextView) finder.castView(view, R.id.button_paodao4, "field 'button_paodao4'");
    // The score and max-score fields are TextViews. text_three, iv_pause and iv_click are
    // ImageViews, so changing any of them to text in the layout would break the cast.
    view = (View) finder.findRequiredView(source, R.id.text_score, "field 'text_score'");
    target.text_score = (TextView) finder.castView(view, R.id.text_score, "field 'text_score'");
    view = (View) finder.findRequiredView(source, R.id.text_three, "field 'text_three'");
    target.text_three = (ImageView) finder.castView(view, R.id.text_three, "field 'text_three'");
    view = (View) finder.findRequiredView(source, R.id.iv_pause, "field 'iv_pause'");
    target.iv_pause = (ImageView) finder.castView(view, R.id.iv_pause, "field 'iv_pause'");
    view = (View) finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = (ImageView) finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = (View) finder.findRequiredView(source, R.id.text_max_score, "field 'text_max_score'");
    target.text_max_score = (TextView) finder.castView(view, R.id.text_max_score, "field 'text_max_score'");
    // From here to the end of bind, every field is an ImageView. They come in groups of four,
    // numbered 1 to 4 like the button_paodao fields above. This first group is the plain animation
    // image for each number.
    view = (View) finder.findRequiredView(source, R.id.button_paodao1animation, "field 'button_paodao1animation'");
    target.button_paodao1animation = (ImageView) finder.castView(view, R.id.button_paodao1animation, "field 'button_paodao1animation'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao2animation, "field 'button_paodao2animation'");
    target.button_paodao2animation = (ImageView) finder.castView(view, R.id.button_paodao2animation, "field 'button_paodao2animation'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao3animation, "field 'button_paodao3animation'");
    target.button_paodao3animation = (ImageView) finder.castView(view, R.id.button_paodao3animation, "field 'button_paodao3animation'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao4animation, "field 'button_paodao4animation'");
    target.button_paodao4animation = (ImageView) finder.castView(view, R.id.button_paodao4animation, "field 'button_paodao4animation'");
    // The click-animation group also runs 1 to 4. Its numbers sit at the end of the name rather
    // than after paodao.
    view = (View) finder.findRequiredView(source, R.id.button_click_animation1, "field 'button_click_animation1'");
    target.button_click_animation1 = (ImageView) finder.castView(view, R.id.button_click_animation1, "field 'button_click_animation1'");
    view = (View) finder.findRequiredView(source, R.id.button_click_animation2, "field 'button_click_animation2'");
    target.button_click_animation2 = (ImageView) finder.castView(view, R.id.button_click_animation2, "field 'button_click_animation2'");
    view = (View) finder.findRequiredView(source, R.id.button_click_animation3, "field 'button_click_animation3'");
    target.button_click_animation3 = (ImageView) finder.castView(view, R.id.button_click_animation3, "field 'button_click_animation3'");
    view = (View) finder.findRequiredView(source, R.id.button_click_animation4, "field 'button_click_animation4'");
    target.button_click_animation4 = (ImageView) finder.castView(view, R.id.button_click_animation4, "field 'button_click_animation4'");
    // The long_click group follows, one image per number. Its ids must all exist even if a given
    // layout never shows them.
    view = (View) finder.findRequiredView(source, R.id.button_paodao1animation_long_click, "field 'button_paodao1animation_long_click'");
    target.button_paodao1animation_long_click = (ImageView) finder.castView(view, R.id.button_paodao1animation_long_click, "field 'button_paodao1animation_long_click'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao2animation_long_click, "field 'button_paodao2animation_long_click'");
    target.button_paodao2animation_long_click = (ImageView) finder.castView(view, R.id.button_paodao2animation_long_click, "field 'button_paodao2animation_long_click'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao3animation_long_click, "field 'button_paodao3animation_long_click'");
    target.button_paodao3animation_long_click = (ImageView) finder.castView(view, R.id.button_paodao3animation_long_click, "field 'button_paodao3animation_long_click'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao4animation_long_click, "field 'button_paodao4animation_long_click'");
    target.button_paodao4animation_long_click = (ImageView) finder.castView(view, R.id.button_paodao4animation_long_click, "field 'button_paodao4animation_long_click'");
    // long_click2 is a separate set of four images, bound independently of the long_click set
    // above.
    view = (View) finder.findRequiredView(source, R.id.button_paodao1animation_long_click2, "field 'button_paodao1animation_long_click2'");
    target.button_paodao1animation_long_click2 = (ImageView) finder.castView(view, R.id.button_paodao1animation_long_click2, "field 'button_paodao1animation_long_click2'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao2animation_long_click2, "field 'button_paodao2animation_long_click2'");
    target.button_paodao2animation_long_click2 = (ImageView) finder.castView(view, R.id.button_paodao2animation_long_click2, "field 'button_paodao2animation_long_click2'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao3animation_long_click2, "field 'button_paodao3animation_long_click2'");
    target.button_paodao3animation_long_click2 = (ImageView) finder.castView(view, R.id.button_paodao3animation_long_click2, "field 'button_paodao3animation_long_click2'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao4animation_long_click2, "field 'button_paodao4animation_long_click2'");
    target.button_paodao4animation_long_click2 = (ImageView) finder.castView(view, R.id.button_paodao4animation_long_click2, "field 'button_paodao4animation_long_click2'");
    // The wrong group is the last set of four. After this line every field on the target holds a
    // view.
    view = (View) finder.findRequiredView(source, R.id.button_paodao1animation_wrong, "field 'button_paodao1animation_wrong'");
    target.button_paodao1animation_wrong = (ImageView) finder.castView(view, R.id.button_paodao1animation_wrong, "field 'button_paodao1animation_wrong'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao2animation_wrong, "field 'button_paodao2animation_wrong'");
    target.button_paodao2animation_wrong = (ImageView) finder.castView(view, R.id.button_paodao2animation_wrong, "field 'button_paodao2animation_wrong'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao3animation_wrong, "field 'button_paodao3animation_wrong'");
    target.button_paodao3animation_wrong = (ImageView) finder.castView(view, R.id.button_paodao3animation_wrong, "field 'button_paodao3animation_wrong'");
    view = (View) finder.findRequiredView(source, R.id.button_paodao4animation_wrong, "field 'button_paodao4animation_wrong'");
    // This is the final lookup. If bind reaches its end, none of the sixty-odd fields is null.
    target.button_paodao4animation_wrong = (ImageView) finder.castView(view, R.id.button_paodao4animation_wrong, "field 'button_paodao4animation_wrong'");
  }

  @Override
  public void unbind(T target) {
    target.activity_play_panio_game = null;
    target.ll_bg = null;
    target.text_perfect = null;
    // The view_blood fields are cleared one by one, all twenty, mirroring how they were bound.
    target.view_blood_1 = null;
    target.view_blood_2 = null;
    target.view_blood_3 = null;
    target.view_blood_4 = null;
    target.view_blood_5 = null;
    target.view_blood_6 = null;
    target.view_blood_7 = null;
    target.view_blood_8 = null;
    target.view_blood_9 = null;
    target.view_blood_10 = null;
    target.view_blood_11 = null;
    target.view_blood_12 = null;
    target.view_blood_13 = null;
    target.view_blood_14 = null;
    target.view_blood_15 = null;
    target.view_blood_16 = null;
    target.view_blood_17 = null;
    target.view_blood_18 = null;
    target.view_blood_19 = null;
    target.view_blood_20 = null;
    target.ll_paodao = null;
    target.ll_button = null;
    target.listview_paodao1 = null;
    target.listview_paodao2 = null;
    target.listview_paodao3 = null;
    target.listview_paodao4 = null;
    target.button_test = null;
    target.scrollView = null;
    target.button_paodao1 = null;
    target.button_paodao2 = null;
    target.button_paodao3 = null;
    target.button_paodao4 = null;
    target.text_score = null;
    target.text_three = null;
    target.iv_pause = null;
    target.iv_click = null;
    target.text_max_score = null;
    // The animation groups are cleared in the same 1-to-4 order as in bind, ending with the wrong
    // group.
    target.button_paodao1animation = null;
    target.button_paodao2animation = null;
    target.button_paodao3animation = null;
    target.button_paodao4animation = null;
    target.button_click_animation1 = null;
    target.button_click_animation2 = null;
    target.button_click_animation3 = null;
    target.button_click_animation4 = null;
    target.button_paodao1animation_long_click = null;
    target.button_paodao2animation_long_click = null;
    target.button_paodao3animation_long_click = null;
    target.button_paodao4animation_long_click = null;
    target.button_paodao1animation_long_click2 = null;
    target.button_paodao2animation_long_click2 = null;
    target.button_paodao3animation_long_click2 = null;
    target.button_paodao4animation_long_click2 = null;
    target.button_paodao1animation_wrong = null;
    target.button_paodao2animation_wrong = null;
    target.button_paodao3animation_wrong = null;
    // This is the last field cleared. Reading any of these fields before the next bind yields
    // null.
    target.button_paodao4animation_wrong = null;
  }
}

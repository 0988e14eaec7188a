/*
 * Connects the layout's views to the view fields of PainoActivity and later drops them again. bind
 * finds each view by resource id in the given source, casts it to the type of its field and stores
 * it on the target. unbind sets each of the same fields back to null. The views handled here match
 * the @Bind fields of the activity, so adding or removing such a field means changing both methods
 * together.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CountDownTimeTextView;

public class PainoActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PainoActivity> implements
        ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws instead of returning null when the id is absent from the source, and
     * the description string names the field in that error. castView then checks the view against
     * the field's declared type, so a layout whose view for an id has a different class fails here
     * rather than at first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ll_content = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'"), R.id.ll_content, "field 'll_content'");
        target.image_cur_paino_key = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_cur_paino_key, "field 'image_cur_paino_key'"), R.id.image_cur_paino_key, "field 'image_cur_paino_key'");
        target.image_animation_paino_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_animation_paino_bg, "field 'image_animation_paino_bg'"), R.id.image_animation_paino_bg, "field 'image_animation_paino_bg'");
        target.image_animation_paino_bg_wrong = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_animation_paino_bg_wrong, "field 'image_animation_paino_bg_wrong'"), R.id.image_animation_paino_bg_wrong, "field 'image_animation_paino_bg_wrong'");
        target.image_animation_zha = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_animation_zha, "field 'image_animation_zha'"), R.id.image_animation_zha, "field 'image_animation_zha'");
        target.text_perfect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_perfect, "field 'text_perfect'"), R.id.text_perfect, "field 'text_perfect'");
        target.text_score = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_score, "field 'text_score'"), R.id.text_score, "field 'text_score'");
        target.image_back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_back, "field 'image_back'"), R.id.image_back, "field 'image_back'");
        target.image_pause = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_pause, "field 'image_pause'"), R.id.image_pause, "field 'image_pause'");
        // The field text_three is declared as an ImageView, so the layout's view with this id must
        // be an image view or the cast fails.
        target.text_three = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.text_three, "field 'text_three'"), R.id.text_three, "field 'text_three'");
        target.fl_paodao = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_paodao, "field 'fl_paodao'"), R.id.fl_paodao, "field 'fl_paodao'");
        target.fl_image_back = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_image_back, "field 'fl_image_back'"), R.id.fl_image_back, "field 'fl_image_back'");
        target.fl_image_pause = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_image_pause, "field 'fl_image_pause'"), R.id.fl_image_pause, "field 'fl_image_pause'");
        // tv_timer must be the app's CountDownTimeTextView in the layout, because the activity
        // calls its countdown methods such as pause and restart.
        target.tv_timer = (CountDownTimeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'"), R.id.tv_timer, "field 'tv_timer'");
    }

    /**
     * Nulls exactly the fields that bind set, so the target holds no view references afterwards; a
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ll_content = null;
        target.image_cur_paino_key = null;
        target.image_animation_paino_bg = null;
        target.image_animation_paino_bg_wrong = null;
        target.image_animation_zha = null;
        target.text_perfect = null;
        target.text_score = null;
        target.image_back = null;
        target.image_pause = null;
        target.text_three = null;
        target.fl_paodao = null;
        target.fl_image_back = null;
        target.fl_image_pause = null;
        target.tv_timer = null;
    }
}

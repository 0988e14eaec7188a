/*
 * Binds the piano song picker activity's view fields to views looked up by ID in the given source,
 * and clears those fields again. bind resolves and casts each of the 16 views in turn, and unbind
 * sets the same 16 fields back to null. Any change to the activity's bound fields or to the layout
 * IDs has to be mirrored in both methods.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

/**
 * Typed on the activity, so bind and unbind can write its package-private view fields directly.
 */
public class ChooseSongPianoKeyActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.ChooseSongPianoKeyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call is required, so a layout without one of these IDs makes bind
     * fail. The quoted field description identifies the missing view in the error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
        target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
        view = finder.findRequiredView(source, R.id.progress_bg, "field 'progress_bg'");
        target.progress_bg = finder.castView(view, R.id.progress_bg, "field 'progress_bg'");
        view = finder.findRequiredView(source, R.id.image_difficulty_leave, "field 'image_difficulty_leave'");
        target.image_difficulty_leave = finder.castView(view, R.id.image_difficulty_leave, "field 'image_difficulty_leave'");
        view = finder.findRequiredView(source, R.id.image_start_game, "field 'image_start_game'");
        target.image_start_game = finder.castView(view, R.id.image_start_game, "field 'image_start_game'");
        view = finder.findRequiredView(source, R.id.image_bill, "field 'image_bill'");
        target.image_bill = finder.castView(view, R.id.image_bill, "field 'image_bill'");
        view = finder.findRequiredView(source, R.id.image_left, "field 'image_left'");
        target.image_left = finder.castView(view, R.id.image_left, "field 'image_left'");
        view = finder.findRequiredView(source, R.id.image_right, "field 'image_right'");
        target.image_right = finder.castView(view, R.id.image_right, "field 'image_right'");
        view = finder.findRequiredView(source, R.id.text_music_num, "field 'text_music_num'");
        target.text_music_num = finder.castView(view, R.id.text_music_num, "field 'text_music_num'");
        view = finder.findRequiredView(source, R.id.text_music_name, "field 'text_music_name'");
        target.text_music_name = finder.castView(view, R.id.text_music_name, "field 'text_music_name'");
        view = finder.findRequiredView(source, R.id.text_percent, "field 'text_percent'");
        target.text_percent = finder.castView(view, R.id.text_percent, "field 'text_percent'");
        view = finder.findRequiredView(source, R.id.view_pager_music, "field 'view_pager_music'");
        target.view_pager_music = finder.castView(view, R.id.view_pager_music, "field 'view_pager_music'");
        view = finder.findRequiredView(source, R.id.progress_music_download, "field 'progress_music_download'");
        target.progress_music_download = finder.castView(view, R.id.progress_music_download, "field 'progress_music_download'");
        // The field name and the ID differ here: the field tips is bound to R.id.img_tips.
        view = finder.findRequiredView(source, R.id.img_tips, "field 'tips'");
        target.tips = finder.castView(view, R.id.img_tips, "field 'tips'");
        view = finder.findRequiredView(source, R.id.tv_panio_tili, "field 'tv_panio_tili'");
        target.tv_panio_tili = finder.castView(view, R.id.tv_panio_tili, "field 'tv_panio_tili'");
        // ll_animation is bound to R.id.lin_tili_anim, again with a field name that differs from
        // the ID.
        view = finder.findRequiredView(source, R.id.lin_tili_anim, "field 'll_animation'");
        target.ll_animation = finder.castView(view, R.id.lin_tili_anim, "field 'll_animation'");
        view = finder.findRequiredView(source, R.id.tv_panio_tili_anim, "field 'tv_panio_tili_anim'");
        target.tv_panio_tili_anim = finder.castView(view, R.id.tv_panio_tili_anim, "field 'tv_panio_tili_anim'");
    }

    /**
     * Drops every view reference that bind set, so the activity no longer points at views from the
     * old layout.
     */
    @Override
    public void unbind(T target) {
        target.iv_click = null;
        target.progress_bg = null;
        target.image_difficulty_leave = null;
        target.image_start_game = null;
        target.image_bill = null;
        target.image_left = null;
        target.image_right = null;
        target.text_music_num = null;
        target.text_music_name = null;
        target.text_percent = null;
        target.view_pager_music = null;
        target.progress_music_download = null;
        target.tips = null;
        target.tv_panio_tili = null;
        target.ll_animation = null;
        target.tv_panio_tili_anim = null;
    }
}

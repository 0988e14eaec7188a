/*
 * Connects the practice screen's activity to its layout. bind looks up each required view by id in
 * the source, casts it to the field's declared class and stores it on the target activity. unbind
 * sets those same fields back to null. Both methods cover the same set of fields, so a field added
 * to one must also be added to the other. bind needs the layout to exist in the source already.
 */
package com.renvovel.student.modules.practice.widget;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.common.views.TimeTextView;

/**
 * The binder is typed on T so it also serves subclasses of TestingActivity. It writes the fields
 * directly, so they cannot be private.
 */
public class TestingActivity$$ViewBinder<T extends TestingActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each entry first calls findRequiredView, which throws an error naming the quoted field if
     * the id is absent, then castView, which does the same if the view has another class. A
     * failure ends the run, and fields set before it stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; only the field assignment keeps the reference.
        View view;
        // The quoted description appears only in error messages, so it should stay in step with
        // the field name.
        view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main =
                (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
        view = (View) finder.findRequiredView(source, R.id.sdv_hint_slide_right, "field 'sdv_hint_slide_right'");
        target.sdv_hint_slide_right =
                (SimpleDraweeView) finder.castView(view, R.id.sdv_hint_slide_right, "field 'sdv_hint_slide_right'");
        // The cast sets what the layout must supply: viewpager has to be a TestingViewPager, not a
        // plain ViewPager, or castView fails.
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager =
                (TestingViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.content_view, "field 'content_view'");
        target.content_view =
                (CoordinatorLayout) finder.castView(view, R.id.content_view, "field 'content_view'");
        // In the same way, tv_timer must be a TimeTextView in the layout, not just any TextView.
        view = (View) finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
        target.tv_timer =
                (TimeTextView) finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
        view = (View) finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
        target.ll_collect =
                (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'll_collect'");
        view = (View) finder.findRequiredView(source, R.id.ll_review_my_pass, "field 'll_review_my_pass'");
        target.ll_review_my_pass =
                (LinearLayout) finder.castView(view, R.id.ll_review_my_pass, "field 'll_review_my_pass'");
        view = (View) finder.findRequiredView(source, R.id.tv_review_my_pass, "field 'tv_review_my_pass'");
        target.tv_review_my_pass =
                (TextView) finder.castView(view, R.id.tv_review_my_pass, "field 'tv_review_my_pass'");
        view = (View) finder.findRequiredView(source, R.id.pb_review_my_pass, "field 'pb_review_my_pass'");
        target.pb_review_my_pass =
                (ProgressBar) finder.castView(view, R.id.pb_review_my_pass, "field 'pb_review_my_pass'");
        view = (View) finder.findRequiredView(source, R.id.ll_finish, "field 'll_finish'");
        target.ll_finish =
                (LinearLayout) finder.castView(view, R.id.ll_finish, "field 'll_finish'");
        view = (View) finder.findRequiredView(source, R.id.iv_single_success, "field 'iv_single_success'");
        target.iv_single_success =
                (ImageView) finder.castView(view, R.id.iv_single_success, "field 'iv_single_success'");
        view = (View) finder.findRequiredView(source, R.id.tv_pause, "field 'tv_pause'");
        target.tv_pause =
                (TextView) finder.castView(view, R.id.tv_pause, "field 'tv_pause'");
        view = (View) finder.findRequiredView(source, R.id.practice_num, "field 'practice_num'");
        target.practice_num =
                (TextView) finder.castView(view, R.id.practice_num, "field 'practice_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
        target.tv_collect =
                (TextView) finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
        view = (View) finder.findRequiredView(source, R.id.tv_finish_or_scantron, "field 'tv_finish_or_scantron'");
        target.tv_finish_or_scantron =
                (TextView) finder.castView(view, R.id.tv_finish_or_scantron, "field 'tv_finish_or_scantron'");
        view = (View) finder.findRequiredView(source, R.id.iv_collect_or_remove, "field 'iv_collect_or_remove'");
        target.iv_collect_or_remove =
                (ImageView) finder.castView(view, R.id.iv_collect_or_remove, "field 'iv_collect_or_remove'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title =
                (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_e_book_mulu, "field 'tv_e_book_mulu'");
        target.tv_e_book_mulu =
                (TextView) finder.castView(view, R.id.tv_e_book_mulu, "field 'tv_e_book_mulu'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom =
                (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = (View) finder.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
        // v_bottom_line is declared as a plain View, so it needs no cast and any view class under
        // this id is accepted.
        target.v_bottom_line = view;
        view = (View) finder.findRequiredView(source, R.id.ll_review, "field 'll_review'");
        // ll_review is bound as a FrameLayout whatever its prefix suggests; the element type in
        // the layout, not the id, has to match.
        target.ll_review =
                (FrameLayout) finder.castView(view, R.id.ll_review, "field 'll_review'");
        view = (View) finder.findRequiredView(source, R.id.tv_review, "field 'tv_review'");
        target.tv_review =
                (TextView) finder.castView(view, R.id.tv_review, "field 'tv_review'");
        view = (View) finder.findRequiredView(source, R.id.fl_upload, "field 'fl_upload'");
        target.fl_upload =
                (FrameLayout) finder.castView(view, R.id.fl_upload, "field 'fl_upload'");
        view = (View) finder.findRequiredView(source, R.id.tv_upload, "field 'tv_upload'");
        // tv_upload is cast to ImageView, so the layout must supply an ImageView or a subclass
        // under this id.
        target.tv_upload =
                (ImageView) finder.castView(view, R.id.tv_upload, "field 'tv_upload'");
        view = (View) finder.findRequiredView(source, R.id.upload_red, "field 'upload_red'");
        // Like v_bottom_line, upload_red is kept as an uncast View.
        target.upload_red = view;
        view = (View) finder.findRequiredView(source, R.id.ll_color_option, "field 'll_color_option'");
        target.ll_color_option =
                (LinearLayout) finder.castView(view, R.id.ll_color_option, "field 'll_color_option'");
        view = (View) finder.findRequiredView(source, R.id.image_close, "field 'image_close'");
        target.image_close =
                (ImageView) finder.castView(view, R.id.image_close, "field 'image_close'");
        view = (View) finder.findRequiredView(source, R.id.gridview_color, "field 'gridview_color'");
        // Once this last lookup succeeds, every field that unbind clears holds a view of its cast
        // class.
        target.gridview_color =
                (MyGridView) finder.castView(view, R.id.gridview_color, "field 'gridview_color'");
    }

    /**
     * Sets each field that bind assigns to null, so the activity stops holding the views. It looks
     * nothing up, so it also works after a bind that stopped partway.
     */
    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.sdv_hint_slide_right = null;
        target.viewpager = null;
        target.content_view = null;
        target.tv_timer = null;
        target.ll_collect = null;
        target.ll_review_my_pass = null;
        target.tv_review_my_pass = null;
        target.pb_review_my_pass = null;
        target.ll_finish = null;
        target.iv_single_success = null;
        target.tv_pause = null;
        target.practice_num = null;
        target.tv_collect = null;
        target.tv_finish_or_scantron = null;
        target.iv_collect_or_remove = null;
        target.toolbar_title = null;
        target.tv_e_book_mulu = null;
        target.ll_bottom = null;
        target.v_bottom_line = null;
        target.ll_review = null;
        target.tv_review = null;
        target.fl_upload = null;
        target.tv_upload = null;
        target.upload_red = null;
        target.ll_color_option = null;
        target.image_close = null;
        target.gridview_color = null;
    }
}

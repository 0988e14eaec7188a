/*
 * Attaches the views that the analysis screen uses to its package-private fields and detaches them
 * again, in the ButterKnife style. bind looks up each view by layout id in the given source and
 * casts it to the field's declared type before storing it on the target. unbind clears the same
 * set of fields, so the target keeps no references to views after unbinding. Any view added to the
 * activity needs a matching lookup in bind and a matching reset in unbind.
 */
package com.renvovel.student.modules.performance.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyEasyRecycleView;
import com.renvovel.student.common.views.MyScrollView;

/**
 * The type parameter lets the same binder serve the activity or a subclass of it. The activity's
 * fields must stay package-private, because the binder assigns them directly.
 */
public class AnalysisActicity$$ViewBinder<T extends AnalysisActicity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up and then cast in that order. The quoted text names the field and is
     * used in the error report when a required view is missing or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Its value is only needed between the find and the
        // cast that follow.
        View view;
        // findRequiredView fails at once when the layout lacks the id, so a layout without one of
        // these views cannot be bound.
        view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        // castView checks the found view against the field's type. A layout that declares this id
        // with another widget class fails here instead of later.
        target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
        view = (View) finder.findRequiredView(source, R.id.msv_analysis, "field 'msv_analysis'");
        target.msv_analysis = (MyScrollView) finder.castView(view, R.id.msv_analysis, "field 'msv_analysis'");
        view = (View) finder.findRequiredView(source, R.id.ll_footer, "field 'll_footer'");
        target.ll_footer = (LinearLayout) finder.castView(view, R.id.ll_footer, "field 'll_footer'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        // Both grids use the same custom recycler type, so swapping their ids in the layout would
        // still cast cleanly but fill the wrong field.
        target.recyclerView = (MyEasyRecycleView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView_painting, "field 'recyclerView_painting'");
        target.recyclerView_painting = (MyEasyRecycleView) finder.castView(view, R.id.recyclerView_painting, "field 'recyclerView_painting'");
        view = (View) finder.findRequiredView(source, R.id.sdv_analysis_music, "field 'sdv_analysis_music'");
        target.sdv_analysis_music = (ImageView) finder.castView(view, R.id.sdv_analysis_music, "field 'sdv_analysis_music'");
        view = (View) finder.findRequiredView(source, R.id.sdv_analysis_painting, "field 'sdv_analysis_painting'");
        target.sdv_analysis_painting = (ImageView) finder.castView(view, R.id.sdv_analysis_painting, "field 'sdv_analysis_painting'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = (View) finder.findRequiredView(source, R.id.tv_score_text, "field 'tv_score_text'");
        target.tv_score_text = (TextView) finder.castView(view, R.id.tv_score_text, "field 'tv_score_text'");
        view = (View) finder.findRequiredView(source, R.id.tv_time_used, "field 'tv_time_used'");
        target.tv_time_used = (TextView) finder.castView(view, R.id.tv_time_used, "field 'tv_time_used'");
        view = (View) finder.findRequiredView(source, R.id.tv_continue, "field 'tv_continue'");
        target.tv_continue = (TextView) finder.castView(view, R.id.tv_continue, "field 'tv_continue'");
        view = (View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
        target.tv_evaluate = (TextView) finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
        view = (View) finder.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate'");
        target.ll_evaluate = (LinearLayout) finder.castView(view, R.id.ll_evaluate, "field 'll_evaluate'");
        view = (View) finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
        target.tv_error = (TextView) finder.castView(view, R.id.tv_error, "field 'tv_error'");
        view = (View) finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
        target.tv_score = (TextView) finder.castView(view, R.id.tv_score, "field 'tv_score'");
        view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
        target.tv_all = (TextView) finder.castView(view, R.id.tv_all, "field 'tv_all'");
        view = (View) finder.findRequiredView(source, R.id.tv_result_score, "field 'tv_result_score'");
        target.tv_result_score = (TextView) finder.castView(view, R.id.tv_result_score, "field 'tv_result_score'");
        view = (View) finder.findRequiredView(source, R.id.tv_text_score, "field 'tv_text_score'");
        target.tv_text_score = (TextView) finder.castView(view, R.id.tv_text_score, "field 'tv_text_score'");
        view = (View) finder.findRequiredView(source, R.id.ll_score, "field 'll_score'");
        // The field is named like a LinearLayout but is bound as a RelativeLayout, so the layout
        // element must be a RelativeLayout for this cast to pass.
        target.ll_score = (RelativeLayout) finder.castView(view, R.id.ll_score, "field 'll_score'");

        // These last views make up the exam-history block, with its list and its expand or
        // collapse control.
        view = (View) finder.findRequiredView(source, R.id.ll_exam_score, "field 'll_exam_score'");
        target.ll_exam_score = (LinearLayout) finder.castView(view, R.id.ll_exam_score, "field 'll_exam_score'");
        view = (View) finder.findRequiredView(source, R.id.list_exam_score, "field 'list_exam_score'");
        target.list_exam_score = (ListView) finder.castView(view, R.id.list_exam_score, "field 'list_exam_score'");
        view = (View) finder.findRequiredView(source, R.id.tv_isShowMore, "field 'tv_isShowMore'");
        target.tv_isShowMore = (TextView) finder.castView(view, R.id.tv_isShowMore, "field 'tv_isShowMore'");
        view = (View) finder.findRequiredView(source, R.id.iv_isShowMore, "field 'iv_isShowMore'");
        target.iv_isShowMore = (ImageView) finder.castView(view, R.id.iv_isShowMore, "field 'iv_isShowMore'");
        view = (View) finder.findRequiredView(source, R.id.ll_show_more, "field 'll_show_more'");
        target.ll_show_more = (LinearLayout) finder.castView(view, R.id.ll_show_more, "field 'll_show_more'");

    }

    /**
     * Resets every field that bind assigned. Views used after this point are null on the target.
     */
    @Override
    public void unbind(T target) {
        // The order here does not matter, because each reset only clears one reference.
        target.al_main = null;
        target.msv_analysis = null;
        target.ll_footer = null;
        target.recyclerView = null;
        target.recyclerView_painting = null;
        target.sdv_analysis_music = null;
        target.sdv_analysis_painting = null;
        target.tv_time = null;
        target.tv_score_text = null;
        target.tv_time_used = null;
        target.tv_continue = null;
        target.tv_evaluate = null;
        target.ll_evaluate = null;
        target.tv_error = null;
        target.tv_score = null;
        target.tv_all = null;
        target.tv_result_score = null;
        target.tv_text_score = null;
        target.ll_score = null;
        target.ll_exam_score = null;
        target.list_exam_score = null;
        target.tv_isShowMore = null;
        target.iv_isShowMore = null;
        target.ll_show_more = null;
    }
}

/*
 * Copies the filter screen's views into the activity's bound fields, and clears them again. bind
 * looks up each id in the source through the finder. findRequiredView fails when the layout lacks
 * the id. castView checks the view against the field's type before it is assigned. unbind sets the
 * same fourteen fields to null, so the activity stops holding its views. The two methods must stay
 * in step: a field added to one must be added to the other, or it will either stay null or outlive
 * its layout.
 */
package com.renvovel.student.modules.archive.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.TagFlow.TagFlowLayout;

/**
 * The type parameter lets one binder serve the activity and any subclass, since every field is
 * reached through the target.
 */
public class FliterRecordActivity$$ViewBinder<T extends FliterRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // parent is declared as a plain View, so the found view is assigned directly without
        // castView.
        view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target.parent = view;
        view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        // castView names the field in its error, so a layout that puts a different view type under
        // this id points straight at the wrong field.
        target.al_main = finder.castView(view, R.id.al_main, "field 'al_main'");
        view = finder.findRequiredView(source, R.id.gv_recode_type, "field 'gv_recode_type'");
        target.gv_recode_type = finder.castView(view, R.id.gv_recode_type, "field 'gv_recode_type'");
        view = finder.findRequiredView(source, R.id.text_music, "field 'text_music'");
        target.text_music = finder.castView(view, R.id.text_music, "field 'text_music'");
        view = finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'");
        target.text_paint = finder.castView(view, R.id.text_paint, "field 'text_paint'");
        view = finder.findRequiredView(source, R.id.text_all, "field 'text_all'");
        target.text_all = finder.castView(view, R.id.text_all, "field 'text_all'");
        view = finder.findRequiredView(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
        target.tv_grow_up_filter = finder.castView(view, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
        view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
        target.ll_1 = finder.castView(view, R.id.ll_1, "field 'll_1'");
        view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
        target.ll_2 = finder.castView(view, R.id.ll_2, "field 'll_2'");
        view = finder.findRequiredView(source, R.id.ll_3, "field 'll_3'");
        target.ll_3 = finder.castView(view, R.id.ll_3, "field 'll_3'");
        view = finder.findRequiredView(source, R.id.ll_lable, "field 'll_lable'");
        target.ll_lable = finder.castView(view, R.id.ll_lable, "field 'll_lable'");
        view = finder.findRequiredView(source, R.id.tf_archive_type1, "field 'tf_archive_type1'");
        target.tf_archive_type1 = finder.castView(view, R.id.tf_archive_type1, "field 'tf_archive_type1'");
        view = finder.findRequiredView(source, R.id.tf_archive_type2, "field 'tf_archive_type2'");
        target.tf_archive_type2 = finder.castView(view, R.id.tf_archive_type2, "field 'tf_archive_type2'");
        view = finder.findRequiredView(source, R.id.tf_archive_type3, "field 'tf_archive_type3'");
        target.tf_archive_type3 = finder.castView(view, R.id.tf_archive_type3, "field 'tf_archive_type3'");
    }

    @Override
    public void unbind(T target) {
        target.parent = null;
        target.al_main = null;
        target.gv_recode_type = null;
        target.text_music = null;
        target.text_paint = null;
        target.text_all = null;
        target.tv_grow_up_filter = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.ll_3 = null;
        target.ll_lable = null;
        target.tf_archive_type1 = null;
        target.tf_archive_type2 = null;
        target.tf_archive_type3 = null;
    }
}

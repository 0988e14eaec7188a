/*
 * Binds the filter fragment's widgets for ButterKnife. bind looks up each annotated view in the
 * given source by resource id and stores it, cast to the field's type, in the target fragment.
 * unbind clears the same fifteen fields afterwards. The fragment's listeners and adapters rely on
 * these fields, so bind has to run before they are used.
 */
package com.renvovel.student.modules.archive.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.common.views.TagFlow.TagFlowLayout;

public class FliterRecordFragment$$ViewBinder<T extends FliterRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup goes through findRequiredView, so a layout that lacks one of these ids makes
        // ButterKnife throw at bind time, with the quoted field name in the message. This happens
        // before any listener can touch a null field. castView then checks the view against the
        // declared type and reports a mismatch with the same field name.
        target.parent = (View) finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target.gv_recode_type = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_recode_type, "field 'gv_recode_type'"), R.id.gv_recode_type, "field 'gv_recode_type'");
        target.text_music = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_music, "field 'text_music'"), R.id.text_music, "field 'text_music'");
        target.text_paint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_paint, "field 'text_paint'"), R.id.text_paint, "field 'text_paint'");
        target.text_all = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_all, "field 'text_all'"), R.id.text_all, "field 'text_all'");
        target.tv_grow_up_filter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'"), R.id.tv_grow_up_filter, "field 'tv_grow_up_filter'");
        target.tv_reset = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset'"), R.id.tv_reset, "field 'tv_reset'");
        target.ll_1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_1, "field 'll_1'"), R.id.ll_1, "field 'll_1'");
        target.ll_2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_2, "field 'll_2'"), R.id.ll_2, "field 'll_2'");
        target.ll_3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_3, "field 'll_3'"), R.id.ll_3, "field 'll_3'");
        target.ll_lable = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_lable, "field 'll_lable'"), R.id.ll_lable, "field 'll_lable'");
        target.tf_archive_type1 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_archive_type1, "field 'tf_archive_type1'"), R.id.tf_archive_type1, "field 'tf_archive_type1'");
        target.tf_archive_type2 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_archive_type2, "field 'tf_archive_type2'"), R.id.tf_archive_type2, "field 'tf_archive_type2'");
        target.tf_archive_type3 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_archive_type3, "field 'tf_archive_type3'"), R.id.tf_archive_type3, "field 'tf_archive_type3'");
        target.ll_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_back, "field 'll_back'"), R.id.ll_back, "field 'll_back'");
    }

    @Override
    public void unbind(T target) {
        // Sets every bound field back to null so the fragment no longer holds views from a
        // destroyed layout. It must name the same fields that bind sets, or some views stay
        // referenced.
        target.parent = null;
        target.gv_recode_type = null;
        target.text_music = null;
        target.text_paint = null;
        target.text_all = null;
        target.tv_grow_up_filter = null;
        target.tv_reset = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.ll_3 = null;
        target.ll_lable = null;
        target.tf_archive_type1 = null;
        target.tf_archive_type2 = null;
        target.tf_archive_type3 = null;
        target.ll_back = null;
    }
}

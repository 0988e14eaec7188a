/*
 * Binds 17 views from the publish screen's layout into the matching fields of
 * PublishGrawRecordActivity by resource id, and nulls the same fields again in unbind.
 */
package com.renvovel.student.modules.archive.widget;

import android.support.design.widget.AppBarLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyEasyRecycleView;

/**
 * Typed on the activity subclass T so bind and unbind can write straight into its package-visible
 * view fields. ButterKnife calls bind with the finder and source that locate the views.
 */
public class PublishGrawRecordActivity$$ViewBinder<T extends PublishGrawRecordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line looks up one view by id with findRequiredView, which throws and quotes the
        // field description if the id is absent from the layout. castView then reports a type
        // mismatch with the same description. image_type is cast to TextView, which matches its
        // field type in the activity.
        target.al_main = finder.castView((AppBarLayout) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.rel_tool_bar = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.rel_tool_bar, "field 'rel_tool_bar'"), R.id.rel_tool_bar, "field 'rel_tool_bar'");
        target.recyclerView = finder.castView((MyEasyRecycleView) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.text_num = finder.castView((TextView) finder.findRequiredView(source, R.id.text_num, "field 'text_num'"), R.id.text_num, "field 'text_num'");
        target.text_publish = finder.castView((TextView) finder.findRequiredView(source, R.id.text_publish, "field 'text_publish'"), R.id.text_publish, "field 'text_publish'");
        target.edit_content = finder.castView((EditText) finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'"), R.id.edit_content, "field 'edit_content'");
        target.ll_action_type = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_action_type, "field 'll_action_type'"), R.id.ll_action_type, "field 'll_action_type'");
        target.ll_group = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_group, "field 'll_group'"), R.id.ll_group, "field 'll_group'");
        target.ll_personal = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_personal, "field 'll_personal'"), R.id.ll_personal, "field 'll_personal'");
        target.tv_type = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
        target.image_type = finder.castView((TextView) finder.findRequiredView(source, R.id.image_type, "field 'image_type'"), R.id.image_type, "field 'image_type'");
        target.tv_check_group = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_check_group, "field 'tv_check_group'"), R.id.tv_check_group, "field 'tv_check_group'");
        target.tv_group = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_group, "field 'tv_group'"), R.id.tv_group, "field 'tv_group'");
        target.tv_check_personal = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_check_personal, "field 'tv_check_personal'"), R.id.tv_check_personal, "field 'tv_check_personal'");
        target.tv_personal = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_personal, "field 'tv_personal'"), R.id.tv_personal, "field 'tv_personal'");
        target.iv_check_personal = finder.castView((ImageView) finder.findRequiredView(source, R.id.iv_check_personal, "field 'iv_check_personal'"), R.id.iv_check_personal, "field 'iv_check_personal'");
        target.iv_check_group = finder.castView((ImageView) finder.findRequiredView(source, R.id.iv_check_group, "field 'iv_check_group'"), R.id.iv_check_group, "field 'iv_check_group'");
    }

    @Override
    public void unbind(T target) {
        // Clears each of the 17 fields assigned in bind, so the activity keeps no view references
        // after unbinding. Add or remove a field in both methods together.
        target.al_main = null;
        target.rel_tool_bar = null;
        target.recyclerView = null;
        target.text_num = null;
        target.text_publish = null;
        target.edit_content = null;
        target.ll_action_type = null;
        target.ll_group = null;
        target.ll_personal = null;
        target.tv_type = null;
        target.image_type = null;
        target.tv_check_group = null;
        target.tv_group = null;
        target.tv_check_personal = null;
        target.tv_personal = null;
        target.iv_check_personal = null;
        target.iv_check_group = null;
    }
}

/*
 * Binds the eight view fields of PKSendMessageDialog to views found in a layout source, and clears
 * them again. bind looks up each id with findRequiredView, which fails with the quoted field
 * description if the id is absent. It then casts the view to the field's declared type. unbind
 * nulls the same eight fields so the fragment keeps no view references. The fields are
 * package-private, which lets this class in the same package assign them. Any field added or
 * renamed there under @Bind needs a matching pair of lines here.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PKSendMessageDialog$$ViewBinder<T extends PKSendMessageDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.complete_num_tv, "field 'complete_num_tv'");
        target.complete_num_tv = finder.castView(view, R.id.complete_num_tv, "field 'complete_num_tv'");
        view = finder.findRequiredView(source, R.id.max_num_tv, "field 'max_num_tv'");
        target.max_num_tv = finder.castView(view, R.id.max_num_tv, "field 'max_num_tv'");
        view = finder.findRequiredView(source, R.id.used_time_tv, "field 'used_time_tv'");
        target.used_time_tv = finder.castView(view, R.id.used_time_tv, "field 'used_time_tv'");
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.message_ed, "field 'message_ed'");
        target.message_ed = finder.castView(view, R.id.message_ed, "field 'message_ed'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
        target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
        view = finder.findRequiredView(source, R.id.billboard_LLL, "field 'billboard_LLL'");
        target.billboard_LLL = finder.castView(view, R.id.billboard_LLL, "field 'billboard_LLL'");
    }

    @Override
    public void unbind(T target) {
        // Must null exactly the fields that bind set, so a later bind to a new source starts from
        // empty fields.
        target.complete_num_tv = null;
        target.max_num_tv = null;
        target.used_time_tv = null;
        target.text_title = null;
        target.message_ed = null;
        target.tv_confirm = null;
        target.tv_cancel = null;
        target.billboard_LLL = null;
    }
}

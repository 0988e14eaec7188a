/*
 * Binds the verification-code fragment's eight views into its fields, looking up each by id and
 * casting it to the field's type. unbind nulls the same eight fields. Binding needs the layout
 * already inflated, since every lookup is required.
 */
package com.renvovel.student.modules.login.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.common.views.TimeButton;

public class YzmFragment$$ViewBinder<T extends com.renvovel.student.modules.login.widget.YzmFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.tv_next = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'"), R.id.tv_next, "field 'tv_next'");
        // btn_getyzm is cast to the custom TimeButton, so the layout must declare that class for
        // this id or castView fails.
        target.btn_getyzm = (TimeButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_getyzm, "field 'btn_getyzm'"), R.id.btn_getyzm, "field 'btn_getyzm'");
        target.et_tel_number = (CustomeEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_tel_number, "field 'et_tel_number'"), R.id.et_tel_number, "field 'et_tel_number'");
        target.et_yzm = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'"), R.id.et_yzm, "field 'et_yzm'");
        target.tv_remark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'"), R.id.tv_remark, "field 'tv_remark'");
        target.tv_tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'");
        target.tv_yinsi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi'"), R.id.tv_yinsi, "field 'tv_yinsi'");
        target.tv_yhxy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yhxy, "field 'tv_yhxy'"), R.id.tv_yhxy, "field 'tv_yhxy'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields once the view is gone keeps the fragment from holding old views.
        target.tv_next = null;
        target.btn_getyzm = null;
        target.et_tel_number = null;
        target.et_yzm = null;
        target.tv_remark = null;
        target.tv_tips = null;
        target.tv_yinsi = null;
        target.tv_yhxy = null;
    }
}
